/*
 * Wraps the view handed to its constructor and returns it from getRoot; no child views are looked
 * up.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SelectionPanelBinding implements ViewBinding {
    private final View rootView;

    public SelectionPanelBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
