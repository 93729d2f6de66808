package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the number_picker_with_selector_wheel layout; it declares no members.
 */
public final class NumberPickerWithSelectorWheelBinding implements ViewBinding {

}
