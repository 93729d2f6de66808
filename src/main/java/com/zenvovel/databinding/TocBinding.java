/*
 * Holds the view passed in and returns it unchanged from getRoot; no child views are bound.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class TocBinding implements ViewBinding {
    private final View rootView;

    public TocBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
