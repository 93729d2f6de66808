/*
 * Listener registered by the base activity's constructor that injects the activity's dependencies
 * once its context becomes available. The injected flag, set before injecting, keeps injection to
 * a single run even if the callback fires again.
 */
package cz.obdazo.app.audiobook.presentation.activity.detail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_AudiobookDetailActivity$1 implements OnContextAvailableListener {
  public Hilt_AudiobookDetailActivity$1(Hilt_AudiobookDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    Hilt_AudiobookDetailActivity activity = this.activity;
    if (!activity.injected) {
      activity.injected = true;
      ((AudiobookDetailActivity_GeneratedInjector) activity.generatedComponent()).injectAudiobookDetailActivity((AudiobookDetailActivity) activity);
    }
  }

  public final Hilt_AudiobookDetailActivity activity;
}
