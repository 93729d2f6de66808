/*
 * Holds one view passed in by the caller and returns it from getRoot; no child views are looked
 * up.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class NewBookmarkItemBinding implements ViewBinding {
    private final View rootView;

    public NewBookmarkItemBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
