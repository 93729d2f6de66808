package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the supercardtoast_progresshorizontal layout; it declares no members.
 */
public final class SupercardtoastProgresshorizontalBinding implements ViewBinding {

}
