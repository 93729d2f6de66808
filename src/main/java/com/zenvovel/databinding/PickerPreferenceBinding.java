package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the picker_preference layout; it declares no members.
 */
public final class PickerPreferenceBinding implements ViewBinding {

}
