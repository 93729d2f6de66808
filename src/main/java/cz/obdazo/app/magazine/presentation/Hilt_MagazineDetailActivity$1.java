/*
 * Context listener that the Hilt_MagazineDetailActivity constructor registers. When the activity's
 * context arrives, it injects MagazineDetailActivity through the activity's generated component,
 * and the shared injected flag makes sure this happens at most once.
 */
package cz.obdazo.app.magazine.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MagazineDetailActivity$1 implements OnContextAvailableListener {
  public Hilt_MagazineDetailActivity$1(Hilt_MagazineDetailActivity activity) {
    this.activity = activity;
  }

  public final Hilt_MagazineDetailActivity activity;

  // Injects the activity once, as soon as its context is available
  @Override
  public final void onContextAvailable(Context context) {
    Hilt_MagazineDetailActivity activity = this.activity;
    // The flag is set before injection starts, so any later callback finds it true and skips.
    if (!activity.injected) {
      activity.injected = true;
      ((MagazineDetailActivity_GeneratedInjector) activity.generatedComponent()).injectMagazineDetailActivity((MagazineDetailActivity) activity);
    }
  }
}
