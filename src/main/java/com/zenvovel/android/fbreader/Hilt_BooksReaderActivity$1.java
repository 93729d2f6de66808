/*
 * Listener added in the Hilt_BooksReaderActivity constructor that injects the activity's fields
 * through its generated component when a context becomes available.
 */
package com.zenvovel.android.fbreader;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_BooksReaderActivity$1 implements OnContextAvailableListener {
    public final Hilt_BooksReaderActivity activity;

    public Hilt_BooksReaderActivity$1(Hilt_BooksReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_BooksReaderActivity activity = this.activity;
        // The injected flag makes any later callback a no-op, so fields are injected at most once
        // per activity instance.
        if (!activity.injected) {
            activity.injected = true;
            ((BooksReaderActivity_GeneratedInjector) activity.generatedComponent()).injectBooksReaderActivity((BooksReaderActivity) activity);
        }
    }
}
