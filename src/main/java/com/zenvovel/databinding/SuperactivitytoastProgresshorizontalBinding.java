package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the superactivitytoast_progresshorizontal layout; it declares no
 * members.
 */
public final class SuperactivitytoastProgresshorizontalBinding implements ViewBinding {

}
