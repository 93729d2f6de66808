package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the bookmarks layout; it declares no members.
 */
public final class BookmarksBinding implements ViewBinding {

}
