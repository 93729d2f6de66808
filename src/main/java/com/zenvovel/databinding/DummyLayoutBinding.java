/*
 * Stores the view passed to its constructor and hands it back from getRoot, binding no child
 * views.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DummyLayoutBinding implements ViewBinding {
    private final View rootView;

    public DummyLayoutBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
