package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the md_edit_text_preference layout; it declares no members.
 */
public final class MdEditTextPreferenceBinding implements ViewBinding {

}
