/*
 * Holds the given view and returns it from getRoot; no child views are looked up or bound.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SupertoastBinding implements ViewBinding {
    private final View rootView;

    public SupertoastBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
