/*
 * Stores the root view handed to its constructor and returns it from getRoot; no child views are
 * bound.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ExtraLinkItemBinding implements ViewBinding {
    private final View rootView;

    public ExtraLinkItemBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
