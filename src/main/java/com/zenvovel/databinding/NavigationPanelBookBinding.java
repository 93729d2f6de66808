package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the navigation_panel_book layout; it declares no members.
 */
public final class NavigationPanelBookBinding implements ViewBinding {

}
