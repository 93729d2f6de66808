/*
 * Keeps a single view supplied by the caller and returns that same view from getRoot; no child
 * views are looked up or exposed.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SuperactivitytoastProgresshorizontalBinding implements ViewBinding {
    private final View rootView;

    public SuperactivitytoastProgresshorizontalBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
