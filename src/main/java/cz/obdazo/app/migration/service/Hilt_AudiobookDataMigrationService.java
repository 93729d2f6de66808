/*
 * Base service that injects AudiobookDataMigrationService before its lifecycle starts. A
 * ServiceComponentManager is created lazily under a lock and supplies the component. onCreate
 * casts that component to AudiobookDataMigrationService_GeneratedInjector and uses it once.
 */
package cz.obdazo.app.migration.service;

import androidx.annotation.CallSuper;
import androidx.lifecycle.LifecycleService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_AudiobookDataMigrationService extends LifecycleService implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the unlocked null check in both accessors sees a fully built manager that another
   * thread published.
   */
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Prevents injecting twice if onCreate runs again on the same object.
   */
  public boolean injected = false;

  public Hilt_AudiobookDataMigrationService() {
  }

  @Override
  public final Object generatedComponent() {
    // Lazily create the component manager with double-checked locking
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @CallSuper
  @Override
  public final void onCreate() {
    if (!injected) {
      injected = true;
      ((AudiobookDataMigrationService_GeneratedInjector) generatedComponent())
          .injectAudiobookDataMigrationService((AudiobookDataMigrationService) this);
    }
    // super.onCreate runs only after injection, so lifecycle callbacks it triggers already see the
    // injected fields.
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Uses the same lock and field as generatedComponent, so whichever accessor runs first, only
    // one manager is created.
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
