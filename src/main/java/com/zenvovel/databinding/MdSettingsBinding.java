package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the md_settings layout; it declares no members.
 */
public final class MdSettingsBinding implements ViewBinding {

}
