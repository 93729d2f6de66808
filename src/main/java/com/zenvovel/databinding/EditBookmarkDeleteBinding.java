package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the edit_bookmark_delete layout; it declares no members.
 */
public final class EditBookmarkDeleteBinding implements ViewBinding {

}
