package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the single_book_bookmark_item layout; it declares no members.
 */
public final class SingleBookBookmarkItemBinding implements ViewBinding {

}
