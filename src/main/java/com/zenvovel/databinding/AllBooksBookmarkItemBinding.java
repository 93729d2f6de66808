/*
 * Stores a root view given by the caller and hands it back from getRoot; no child views are looked
 * up.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class AllBooksBookmarkItemBinding implements ViewBinding {
    private final View rootView;

    public AllBooksBookmarkItemBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
