/*
 * Keeps the view passed to its constructor and returns it unchanged from getRoot, exposing no
 * child views.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityReaderBinding implements ViewBinding {
    private final View rootView;

    public ActivityReaderBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
