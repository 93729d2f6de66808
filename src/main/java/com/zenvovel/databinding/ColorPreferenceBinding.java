/*
 * Holds the given root view and returns it from getRoot; no child views are looked up or exposed.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ColorPreferenceBinding implements ViewBinding {
    private final View rootView;

    public ColorPreferenceBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
