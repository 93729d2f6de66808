/*
 * Holds the view given at construction and returns it unchanged from getRoot; no child views are
 * bound.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SupercardtoastBinding implements ViewBinding {
    private final View rootView;

    public SupercardtoastBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
