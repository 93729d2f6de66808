/*
 * Wraps a view passed in by the caller and returns that same view from getRoot, binding no
 * children.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ColorDialogControlBinding implements ViewBinding {
    private final View rootView;

    public ColorDialogControlBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
