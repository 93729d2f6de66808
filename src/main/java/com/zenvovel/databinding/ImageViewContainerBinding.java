/*
 * Wraps the view passed to its constructor and returns it from getRoot, without looking up any
 * child views.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ImageViewContainerBinding implements ViewBinding {
    private final View rootView;

    public ImageViewContainerBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
