/*
 * Wraps the root view given to its constructor and returns it from getRoot, with no child lookup.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ThumbnailBinding implements ViewBinding {
    private final View rootView;

    public ThumbnailBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
