/*
 * Stores the root view passed to its constructor and returns it from getRoot; none of its child
 * views are bound here.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SuperactivitytoastProgresscircleBinding implements ViewBinding {
    private final View rootView;

    public SuperactivitytoastProgresscircleBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
