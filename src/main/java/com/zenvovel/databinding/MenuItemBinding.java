/*
 * Keeps the view passed in and returns that same view from getRoot, exposing no child views.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class MenuItemBinding implements ViewBinding {
    private final View rootView;

    public MenuItemBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
