package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the style_item layout; it declares no members.
 */
public final class StyleItemBinding implements ViewBinding {

}
