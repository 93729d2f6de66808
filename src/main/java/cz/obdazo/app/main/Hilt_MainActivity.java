/*
 * Base class that gives MainActivity Hilt injection and Hilt view models. The constructor
 * registers the $1 context listener, which injects once through the component from a lazily
 * created ActivityComponentManager. The default ViewModel factory is wrapped by Hilt's activity
 * factory. Saved-state handle holders are set up in onCreate and cleared in onDestroy, but only
 * under a GeneratedComponentManager application.
 */
package cz.obdazo.app.main;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import cz.obdazo.app.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_MainActivity extends BaseActivity implements GeneratedComponentManagerHolder {

  /**
   * Declared volatile so that the unlocked check in getComponentManager sees a manager that
   * another thread created under the lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Shared with the $1 listener, which sets it before injecting so injection runs only once.
   */
  public boolean injected =  false;

  public Hilt_MainActivity() {
    super();
    addOnContextAvailableListener(new Hilt_MainActivity$1(this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onCreate(Bundle b) {
    super.onCreate(b);
    // Without a Hilt application there is no component whose holders need the extras.
    if (getApplication() instanceof GeneratedComponentManager) {
      getComponentManager().initSavedStateHandleHolders();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (getApplication() instanceof GeneratedComponentManager) {
      getComponentManager().clearSavedStateHandleHolders();
    }
  }

  // Lazily creates the component manager, double-checked under a lock
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ActivityComponentManager componentManager() {
    return getComponentManager();
  }
}
