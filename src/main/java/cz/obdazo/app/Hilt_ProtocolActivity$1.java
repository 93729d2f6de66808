/*
 * Listener that injects a ProtocolActivity through its activity component as soon as the
 * activity's context becomes available.
 */
package cz.obdazo.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_ProtocolActivity$1 implements OnContextAvailableListener {
  public final Hilt_ProtocolActivity activity;

  public Hilt_ProtocolActivity$1(Hilt_ProtocolActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    Hilt_ProtocolActivity activity = this.activity;
    // A repeated callback returns here, so fields are injected only once per activity instance.
    if (activity.injected) {
      return;
    }

    // Inject.
    activity.injected = true;
    ((ProtocolActivity_GeneratedInjector) activity.generatedComponent()).injectProtocolActivity((ProtocolActivity) activity);
  }
}
