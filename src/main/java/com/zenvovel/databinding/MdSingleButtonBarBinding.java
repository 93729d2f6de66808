/*
 * Holds the given root view and hands it back from getRoot; none of its child views are bound
 * here.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class MdSingleButtonBarBinding implements ViewBinding {
    private final View rootView;

    public MdSingleButtonBarBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
