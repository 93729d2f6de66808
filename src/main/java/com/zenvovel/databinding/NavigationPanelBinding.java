package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the navigation_panel layout; it declares no members.
 */
public final class NavigationPanelBinding implements ViewBinding {

}
