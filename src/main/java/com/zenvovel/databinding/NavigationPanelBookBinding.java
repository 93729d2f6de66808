/*
 * Wraps the view given to its constructor and returns it unchanged from getRoot, without binding
 * any children.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class NavigationPanelBookBinding implements ViewBinding {
    private final View rootView;

    public NavigationPanelBookBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
