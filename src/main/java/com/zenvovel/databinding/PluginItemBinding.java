/*
 * Holds the view passed to its constructor and returns it from getRoot, with no child lookup.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PluginItemBinding implements ViewBinding {
    private final View rootView;

    public PluginItemBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
