/*
 * Wraps the view passed in by the caller and returns it from getRoot; none of its child views are
 * looked up.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SupercardtoastProgresscircleBinding implements ViewBinding {
    private final View rootView;

    public SupercardtoastProgresscircleBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
