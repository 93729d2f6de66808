/*
 * Hilt injection base for an activity. The constructor registers a context listener that calls
 * inject(), which casts the lazily built activity component to the generated injector and fills
 * the subclass's fields. One component manager is created on demand and shared by
 * generatedComponent() and componentManager(). onCreate and onDestroy set up and clear its
 * saved-state holders, but only when the application is a GeneratedComponentManager. View models
 * come from Hilt's activity factory, which wraps the inherited one.
 */
package cz.obdazo.app.library;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import cz.obdazo.app.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base for MagazinesLibraryActivity: owns its activity component and injects it once the
 * context exists.
 */
public abstract class Hilt_MagazinesLibraryActivity extends BaseActivity implements GeneratedComponentManagerHolder {

  /**
   * Volatile so a manager built under the lock by one thread is seen by the unlocked check on
   * others.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set by the first inject() call; later calls see it and do nothing.
   */
  public boolean injected = false;

  public Hilt_MagazinesLibraryActivity() {
    super();
    // Context listeners fire before onCreate, so the subclass finds its injected fields ready
    // there.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory can create injected view models and falls back to the inherited factory for
    // the rest.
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
  public void onDestroy() {
    super.onDestroy();
    if (getApplication() instanceof GeneratedComponentManager) {
      // Mirrors onCreate: holders are cleared only under the same application check that set them
      // up.
      getComponentManager().clearSavedStateHandleHolders();
    }
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MagazinesLibraryActivity_GeneratedInjector) generatedComponent()).injectMagazinesLibraryActivity((MagazinesLibraryActivity) this);
    }
  }

  // Lazily creates the component manager, double-checked under a lock
  public final ActivityComponentManager getComponentManager() {
    // The unlocked check skips the lock once the field is set; the second check inside the lock
    // stops two threads from each creating a manager.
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
