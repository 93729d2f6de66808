/*
 * Keeps the root view handed to its constructor and returns it unchanged from getRoot; no child
 * views are exposed.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SupercardtoastProgresshorizontalBinding implements ViewBinding {
    private final View rootView;

    public SupercardtoastProgresshorizontalBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
