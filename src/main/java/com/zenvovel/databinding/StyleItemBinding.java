/*
 * Holds one caller-supplied view and returns it from getRoot; no child views are bound.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class StyleItemBinding implements ViewBinding {
    private final View rootView;

    public StyleItemBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
