/*
 * Keeps one caller-supplied view and returns it from getRoot; no child views are looked up.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class TextDialogBinding implements ViewBinding {
    private final View rootView;

    public TextDialogBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
