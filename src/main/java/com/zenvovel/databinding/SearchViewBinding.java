package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the search_view layout; it declares no members.
 */
public final class SearchViewBinding implements ViewBinding {

}
