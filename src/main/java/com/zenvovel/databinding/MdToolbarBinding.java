/*
 * Stores one view from the caller and returns it from getRoot; no child views are looked up.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class MdToolbarBinding implements ViewBinding {
    private final View rootView;

    public MdToolbarBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
