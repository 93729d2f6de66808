package com.gardenex.audiobooks.player.service;

import androidx.annotation.CallSuper;
import androidx.media3.session.MediaLibraryService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base class for AudiobookPlayerMediaLibraryService. It injects the service once, in onCreate.
 */
public abstract class Hilt_AudiobookPlayerMediaLibraryService extends MediaLibraryService implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check in componentManager sees a fully built manager.
   */
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Makes sure injection runs at most once per service instance.
   */
  public boolean injected = false;

  public Hilt_AudiobookPlayerMediaLibraryService() {
    super();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection happens before super.onCreate, so the subclass finds its fields set as soon as
    // its own super.onCreate() call returns.
    if (!injected) {
      injected = true;
      ((AudiobookPlayerMediaLibraryService_GeneratedInjector) generatedComponent()).injectAudiobookPlayerMediaLibraryService((AudiobookPlayerMediaLibraryService) this);
    }
    super.onCreate();
  }

  // Lazily creates the component manager, double-checked under a lock
  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }
}
