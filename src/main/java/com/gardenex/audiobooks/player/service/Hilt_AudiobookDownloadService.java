package com.gardenex.audiobooks.player.service;

import androidx.annotation.CallSuper;
import androidx.media3.exoplayer.offline.DownloadService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base class for AudiobookDownloadService. It injects the service once, in onCreate, before
 * DownloadService asks for its download manager.
 */
public abstract class Hilt_AudiobookDownloadService extends DownloadService implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check in componentManager sees a fully built manager.
   */
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Makes sure injection runs at most once per service instance.
   */
  public boolean injected = false;

  protected Hilt_AudiobookDownloadService(int foregroundNotificationId) {
    super(foregroundNotificationId);
  }

  protected Hilt_AudiobookDownloadService(int foregroundNotificationId,
      long foregroundNotificationUpdateInterval) {
    super(foregroundNotificationId, foregroundNotificationUpdateInterval);
  }

  protected Hilt_AudiobookDownloadService(int foregroundNotificationId,
      long foregroundNotificationUpdateInterval, String channelId, int channelNameResourceId,
      int channelDescriptionResourceId) {
    super(foregroundNotificationId, foregroundNotificationUpdateInterval, channelId, channelNameResourceId, channelDescriptionResourceId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection happens before super.onCreate, because DownloadService.onCreate calls
    // getDownloadManager, which reads the injected fields.
    if (!injected) {
      injected = true;
      ((AudiobookDownloadService_GeneratedInjector) generatedComponent()).injectAudiobookDownloadService((AudiobookDownloadService) this);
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
