/*
 * Wraps a caller-supplied view and hands it back from getRoot, exposing none of its child views.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class OpendictionaryFlyoutBinding implements ViewBinding {
    private final View rootView;

    public OpendictionaryFlyoutBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
