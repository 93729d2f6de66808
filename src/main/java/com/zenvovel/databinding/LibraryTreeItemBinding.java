package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the library_tree_item layout; it declares no members.
 */
public final class LibraryTreeItemBinding implements ViewBinding {

}
