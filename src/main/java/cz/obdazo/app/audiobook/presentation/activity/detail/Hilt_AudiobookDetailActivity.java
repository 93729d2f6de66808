/*
 * Base for AudiobookDetailActivity that connects it to Hilt. Its constructor registers a listener
 * that injects the activity once a context exists. It lazily creates one ActivityComponentManager
 * per activity, which backs the component, the default ViewModel factory and the saved-state
 * handle holders. onCreate sets up those holders and onDestroy clears them, both only when the
 * application is itself a Hilt component manager.
 */
package cz.obdazo.app.audiobook.presentation.activity.detail;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import cz.obdazo.app.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_AudiobookDetailActivity extends BaseActivity implements GeneratedComponentManagerHolder {

  /**
   * Declared volatile so that the double-checked creation in componentManager() publishes a fully
   * built manager to other threads.
   */
  public volatile ActivityComponentManager activityComponentManager;

  public final Object lock = new Object();

  /**
   * Set by the context listener just before injecting, so injection runs only once.
   */
  public boolean injected = false;

  public Hilt_AudiobookDetailActivity() {
    addOnContextAvailableListener(new Hilt_AudiobookDetailActivity$1(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the platform default factory so that ViewModels can be supplied through Hilt.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (activityComponentManager == null) {
      synchronized (lock) {
        if (activityComponentManager == null) {
          activityComponentManager = new ActivityComponentManager(this);
        }
      }
    }
    return activityComponentManager;
  }


  @CallSuper
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without a Hilt application there is no component whose holders need the extras.
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManager().initSavedStateHandleHolders();
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManager().clearSavedStateHandleHolders();
    }
  }
}
