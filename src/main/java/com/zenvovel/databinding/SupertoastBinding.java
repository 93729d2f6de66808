package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the supertoast layout; it declares no members.
 */
public final class SupertoastBinding implements ViewBinding {

}
