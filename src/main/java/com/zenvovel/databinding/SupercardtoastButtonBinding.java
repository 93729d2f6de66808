package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the supercardtoast_button layout; it declares no members.
 */
public final class SupercardtoastButtonBinding implements ViewBinding {

}
