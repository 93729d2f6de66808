/*
 * Activity base that injects ProtocolActivity. The constructor registers a context listener that
 * does the injection once the activity's context becomes available. The ActivityComponentManager
 * is created lazily and shared by that listener, the view-model factory and componentManager().
 * onCreate and onDestroy set up and clear the manager's saved-state handle holders, but only when
 * the application is a Hilt application.
 */
package cz.obdazo.app;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ProtocolActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, and created under componentManagerLock in getComponentManager, so a single manager
   * serves the whole activity.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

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


  public boolean injected = false;

  public Hilt_ProtocolActivity() {
    // Registering in the constructor puts the listener in place before onCreate dispatches context
    // availability, which is when injection happens.
    addOnContextAvailableListener(new Hilt_ProtocolActivity$1(this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models marked for Hilt are created from ViewModelC, and
    // any other view model falls back to the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without a Hilt application there is no component whose holders need the extras.
    if (getApplication() instanceof GeneratedComponentManager) {
      getComponentManager().initSavedStateHandleHolders();
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Mirrors the check in onCreate, so holders are cleared only when they could have been set up.
    if (getApplication() instanceof GeneratedComponentManager) {
      getComponentManager().clearSavedStateHandleHolders();
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    return getComponentManager();
  }
}
