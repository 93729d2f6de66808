package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the supercardtoast_progresscircle layout; it declares no members.
 */
public final class SupercardtoastProgresscircleBinding implements ViewBinding {

}
