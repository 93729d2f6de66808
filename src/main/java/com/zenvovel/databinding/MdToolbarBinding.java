package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the md_toolbar layout; it declares no members.
 */
public final class MdToolbarBinding implements ViewBinding {

}
