/*
 * Base LifecycleService that gives TextToSpeechBookPlayerService a Hilt service component. The
 * component manager is built lazily with double-checked locking on componentLock. onCreate casts
 * the component to the service's injector interface and injects the service once.
 */
package com.gardenex.tts.service;

import androidx.annotation.CallSuper;
import androidx.lifecycle.LifecycleService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_TextToSpeechBookPlayerService extends LifecycleService implements GeneratedComponentManagerHolder {
  public volatile ServiceComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean componentInjected = false;

  public Hilt_TextToSpeechBookPlayerService() {
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so injected fields are already set when the base
    // lifecycle work begins. The flag stops a repeated onCreate from injecting twice.
    if (!componentInjected) {
      componentInjected = true;
      ((TextToSpeechBookPlayerService_GeneratedInjector) generatedComponent()).injectTextToSpeechBookPlayerService((TextToSpeechBookPlayerService) this);
    }
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }
}
