package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the color_preference layout; it declares no members.
 */
public final class ColorPreferenceBinding implements ViewBinding {

}
