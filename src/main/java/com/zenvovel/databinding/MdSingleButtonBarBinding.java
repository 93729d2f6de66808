package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the md_single_button_bar layout; it declares no members.
 */
public final class MdSingleButtonBarBinding implements ViewBinding {

}
