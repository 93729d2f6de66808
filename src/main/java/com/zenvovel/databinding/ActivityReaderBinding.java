package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the activity_reader layout; it declares no members.
 */
public final class ActivityReaderBinding implements ViewBinding {

}
