package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the color_dialog layout; it declares no members.
 */
public final class ColorDialogBinding implements ViewBinding {

}
