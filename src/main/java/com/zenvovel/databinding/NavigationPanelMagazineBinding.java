package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the navigation_panel_magazine layout; it declares no members.
 */
public final class NavigationPanelMagazineBinding implements ViewBinding {

}
