package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the dummy_layout layout; it declares no members.
 */
public final class DummyLayoutBinding implements ViewBinding {

}
