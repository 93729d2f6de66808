package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the icon_checkbox layout; it declares no members.
 */
public final class IconCheckboxBinding implements ViewBinding {

}
