package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the edit_bookmark_text layout; it declares no members.
 */
public final class EditBookmarkTextBinding implements ViewBinding {

}
