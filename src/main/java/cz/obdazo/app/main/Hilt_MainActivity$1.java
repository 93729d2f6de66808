/*
 * Context listener that Hilt_MainActivity registers in its constructor. On the first context
 * callback it sets the injected flag and injects MainActivity through the generated component;
 * later callbacks see the flag and do nothing.
 */
package cz.obdazo.app.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MainActivity$1 implements OnContextAvailableListener {
  public Hilt_MainActivity$1(Hilt_MainActivity activity) {
    this.activity = activity;
  }

  public final Hilt_MainActivity activity;

  // Injects the activity once, as soon as its context is available
  @Override
  public final void onContextAvailable(Context context) {
    Hilt_MainActivity activity = this.activity;
    if (!activity.injected) {
      activity.injected = true;
      ((MainActivity_GeneratedInjector) activity.generatedComponent()).injectMainActivity((MainActivity) activity);
    }
  }
}
