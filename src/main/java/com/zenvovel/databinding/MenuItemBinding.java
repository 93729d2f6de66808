package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the menu_item layout; it declares no members.
 */
public final class MenuItemBinding implements ViewBinding {

}
