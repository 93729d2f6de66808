package com.gardenex.audiobooks.player.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding class that declares no fields or methods of its own.
 */
public final class LayoutAudiobookPlayerCastButtonBinding implements ViewBinding {

}
