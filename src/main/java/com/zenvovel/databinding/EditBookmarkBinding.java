/*
 * Keeps a caller-supplied root view and returns it unchanged from getRoot; no child views are
 * exposed.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class EditBookmarkBinding implements ViewBinding {
    private final View rootView;

    public EditBookmarkBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
