/*
 * Stores the root view given at construction and returns it from getRoot, exposing no child views.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SearchViewBinding implements ViewBinding {
    private final View rootView;

    public SearchViewBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
