/*
 * Keeps the root view given at construction and returns it from getRoot, binding none of its
 * children.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class MdEditTextPreferenceBinding implements ViewBinding {
    private final View rootView;

    public MdEditTextPreferenceBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
