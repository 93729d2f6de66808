/*
 * Stores a caller-supplied view and returns it unchanged from getRoot; no child views are exposed.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class MdListActivityBinding implements ViewBinding {
    private final View rootView;

    public MdListActivityBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
