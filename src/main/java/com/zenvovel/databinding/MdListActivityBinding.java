package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the md_list_activity layout; it declares no members.
 */
public final class MdListActivityBinding implements ViewBinding {

}
