/*
 * Holds a single root view supplied by the caller and returns it from getRoot; no child views are
 * looked up.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentSimpleSettingsPdfBinding implements ViewBinding {
    private final View rootView;

    public FragmentSimpleSettingsPdfBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
