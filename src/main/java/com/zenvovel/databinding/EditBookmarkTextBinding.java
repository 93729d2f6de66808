/*
 * Wraps one view supplied by the caller and returns it from getRoot without binding any of its
 * children.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class EditBookmarkTextBinding implements ViewBinding {
    private final View rootView;

    public EditBookmarkTextBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
