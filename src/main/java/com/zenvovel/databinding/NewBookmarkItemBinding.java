package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the new_bookmark_item layout; it declares no members.
 */
public final class NewBookmarkItemBinding implements ViewBinding {

}
