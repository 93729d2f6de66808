/*
 * Stores the caller's root view and returns it from getRoot; none of its child views are exposed.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class TocTreeItemBinding implements ViewBinding {
    private final View rootView;

    public TocTreeItemBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
