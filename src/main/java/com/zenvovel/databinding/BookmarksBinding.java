/*
 * Holds one caller-supplied view and returns it from getRoot, with no lookup of child views.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class BookmarksBinding implements ViewBinding {
    private final View rootView;

    public BookmarksBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
