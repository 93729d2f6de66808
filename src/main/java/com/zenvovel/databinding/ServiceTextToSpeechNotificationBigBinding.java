/*
 * Holds a single root view supplied by the caller and returns it unchanged from getRoot; no child
 * views are bound.
 */
package com.zenvovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ServiceTextToSpeechNotificationBigBinding implements ViewBinding {
    private final View rootView;

    public ServiceTextToSpeechNotificationBigBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
