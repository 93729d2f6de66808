package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the supercardtoast layout; it declares no members.
 */
public final class SupercardtoastBinding implements ViewBinding {

}
