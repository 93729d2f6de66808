package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the extra_link_item layout; it declares no members.
 */
public final class ExtraLinkItemBinding implements ViewBinding {

}
