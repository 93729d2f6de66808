/*
 * Stores the view passed in at construction and returns that view from getRoot; none of its child
 * views are looked up.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ServiceTextToSpeechNotificationBinding implements ViewBinding {
    private final View rootView;

    public ServiceTextToSpeechNotificationBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
