/*
 * Stores the root view handed to its constructor and returns it from getRoot; none of its child
 * views are exposed.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class NavigationPanelMagazineBinding implements ViewBinding {
    private final View rootView;

    public NavigationPanelMagazineBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
