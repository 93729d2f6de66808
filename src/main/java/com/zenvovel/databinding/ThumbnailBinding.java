package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the thumbnail layout; it declares no members.
 */
public final class ThumbnailBinding implements ViewBinding {

}
