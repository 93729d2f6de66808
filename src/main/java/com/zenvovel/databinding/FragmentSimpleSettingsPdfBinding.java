package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the fragment_simple_settings_pdf layout; it declares no members.
 */
public final class FragmentSimpleSettingsPdfBinding implements ViewBinding {

}
