package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the search_panel layout; it declares no members.
 */
public final class SearchPanelBinding implements ViewBinding {

}
