/*
 * BroadcastReceiver base that injects dependencies on the first onReceive, fetching the component
 * for the context and injecting this instance as an AudiobookPlayerMediaButtonReceiver; the
 * volatile flag lets later calls skip it.
 */
package com.gardenex.audiobooks.player.data.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

@OnReceiveBytecodeInjectionMarker
public abstract class Hilt_AudiobookPlayerMediaButtonReceiver extends BroadcastReceiver {
  public volatile boolean injected = false;

  public final Object componentLock = new Object();

  public Hilt_AudiobookPlayerMediaButtonReceiver() {
  }

  /**
   * Subclasses must call super.onReceive before using injected members, or those stay unset.
   */
  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    if (!injected) {
      synchronized (componentLock) {
        // Checking again under the lock stops two racing first calls from injecting twice.
        if (!injected) {
          ((AudiobookPlayerMediaButtonReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectAudiobookPlayerMediaButtonReceiver(((AudiobookPlayerMediaButtonReceiver) this));
          injected = true;
        }
      }
    }
  }
}
