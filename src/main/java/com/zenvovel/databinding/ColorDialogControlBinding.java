package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the color_dialog_control layout; it declares no members.
 */
public final class ColorDialogControlBinding implements ViewBinding {

}
