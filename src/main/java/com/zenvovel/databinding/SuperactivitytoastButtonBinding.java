/*
 * Wraps the view given to its constructor and hands it back unchanged from getRoot; no child views
 * are looked up.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SuperactivitytoastButtonBinding implements ViewBinding {
    private final View rootView;

    public SuperactivitytoastButtonBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
