/*
 * Listener registered by Hilt_BookDetailActivity's constructor that injects the activity once a
 * Context is available, by casting the activity's generated component to
 * BookDetailActivity_GeneratedInjector.
 */
package cz.obdazo.app.ebook.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_BookDetailActivity$1 implements OnContextAvailableListener {
    public final Hilt_BookDetailActivity activity;

    public Hilt_BookDetailActivity$1(Hilt_BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_BookDetailActivity activity = this.activity;
        // The injected flag makes any repeat callback do nothing, so the fields are set only once.
        if (!activity.injected) {
            activity.injected = true;
            ((BookDetailActivity_GeneratedInjector) activity.generatedComponent()).injectBookDetailActivity((BookDetailActivity) activity);
        }
    }
}
