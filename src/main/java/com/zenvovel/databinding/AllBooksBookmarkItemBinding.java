package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the all_books_bookmark_item layout; it declares no members.
 */
public final class AllBooksBookmarkItemBinding implements ViewBinding {

}
