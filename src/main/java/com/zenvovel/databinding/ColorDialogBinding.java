/*
 * Keeps the view it is constructed with and returns it from getRoot; no child views are bound.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ColorDialogBinding implements ViewBinding {
    private final View rootView;

    public ColorDialogBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
