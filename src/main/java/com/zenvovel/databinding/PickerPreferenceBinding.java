/*
 * Stores the given root view and returns it unchanged from getRoot; no child views are bound here.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PickerPreferenceBinding implements ViewBinding {
    private final View rootView;

    public PickerPreferenceBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
