package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the opendictionary_flyout layout; it declares no members.
 */
public final class OpendictionaryFlyoutBinding implements ViewBinding {

}
