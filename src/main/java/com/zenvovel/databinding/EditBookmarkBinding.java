package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the edit_bookmark layout; it declares no members.
 */
public final class EditBookmarkBinding implements ViewBinding {

}
