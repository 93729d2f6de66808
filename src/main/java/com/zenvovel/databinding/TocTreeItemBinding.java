package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the toc_tree_item layout; it declares no members.
 */
public final class TocTreeItemBinding implements ViewBinding {

}
