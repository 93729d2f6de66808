/*
 * Stores one caller-supplied root view and returns it from getRoot, without looking up any child
 * views.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SupercardtoastButtonBinding implements ViewBinding {
    private final View rootView;

    public SupercardtoastButtonBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
