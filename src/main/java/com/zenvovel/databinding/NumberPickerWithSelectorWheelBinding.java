/*
 * Keeps the view supplied at construction and returns it from getRoot; no child views are looked
 * up or bound here.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class NumberPickerWithSelectorWheelBinding implements ViewBinding {
    private final View rootView;

    public NumberPickerWithSelectorWheelBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
