/*
 * Stores a view supplied at construction and hands it back from getRoot, binding none of its
 * children.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class TextAutocompleteDialogBinding implements ViewBinding {
    private final View rootView;

    public TextAutocompleteDialogBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
