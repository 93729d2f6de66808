/*
 * Stores the given view and hands it back unchanged from getRoot; none of its child views are
 * bound.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class IconCheckboxBinding implements ViewBinding {
    private final View rootView;

    public IconCheckboxBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
