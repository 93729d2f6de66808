package cz.obdazo.app.ebook.presentation;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import cz.obdazo.app.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * <p>Base class that sets up the Hilt component and injects BookDetailActivity once a Context is available.
 */
public abstract class Hilt_BookDetailActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * The cached activity-level component manager
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * The lock to make sure component is only created once
     */
    public final Object componentManagerLock = new Object();
    /**
     * Whether or not this component is being injected.
     */
    public boolean injected = false;


    public Hilt_BookDetailActivity() {
        // Injection starts when the context becomes available, which ComponentActivity reports
        // during onCreate, before subclass code runs.
        addOnContextAvailableListener(new Hilt_BookDetailActivity$1(this));
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getActivityComponentManager() {
        // Double-checked locking: the volatile read skips the lock after the first creation, and
        // the inner check stops a second manager from being made.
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
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a Hilt application there is no component whose holders need the extras.
        if (getApplication() instanceof GeneratedComponentManager) {
            getActivityComponentManager().initSavedStateHandleHolders();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (getApplication() instanceof GeneratedComponentManager) {
            getActivityComponentManager().clearSavedStateHandleHolders();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt view models are built through the activity
        // component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

  @Override
  public final ActivityComponentManager componentManager() {
    return getActivityComponentManager();
  }
}
