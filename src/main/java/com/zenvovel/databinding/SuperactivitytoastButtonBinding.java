package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the superactivitytoast_button layout; it declares no members.
 */
public final class SuperactivitytoastButtonBinding implements ViewBinding {

}
