/*
 * Keeps the given root view and returns it from getRoot, without looking up or exposing any child
 * views.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SingleBookBookmarkItemBinding implements ViewBinding {
    private final View rootView;

    public SingleBookBookmarkItemBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
