/*
 * Keeps one caller-supplied view and returns it from getRoot; none of its children are bound.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SearchPanelBinding implements ViewBinding {
    private final View rootView;

    public SearchPanelBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
