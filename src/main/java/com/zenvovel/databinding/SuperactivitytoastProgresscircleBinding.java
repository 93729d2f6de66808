package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the superactivitytoast_progresscircle layout; it declares no members.
 */
public final class SuperactivitytoastProgresscircleBinding implements ViewBinding {

}
