/*
 * Base for BooksReaderActivity that links it to Hilt on top of ReaderActivity. The constructor
 * registers the listener that triggers field injection. A lazily created ActivityComponentManager
 * backs generatedComponent and componentManager. The saved-state handle holders are initialised in
 * onCreate and cleared in onDestroy, but only when the application is itself a Hilt component
 * manager.
 */
package com.zenvovel.android.fbreader;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import org.fbreader.reader.android.ReaderActivity;

public abstract class Hilt_BooksReaderActivity extends ReaderActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set by the context-available listener; guards against injecting twice.
     */
    public boolean injected = false;

    public Hilt_BooksReaderActivity() {
    super();
    addOnContextAvailableListener(new Hilt_BooksReaderActivity$1(this));
  }


  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same condition as in onCreate, so holders are cleared only when they were initialised.
        if (getApplication() instanceof GeneratedComponentManager) {
            getComponentManager().clearSavedStateHandleHolders();
        }
    }

    /**
     * Double-checked locking: the unlocked null test skips the lock after the first call, and the
     * second test inside the lock stops two threads from each building a manager.
     */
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so view models can be created through Hilt's activity
        // factory, with the default factory as its fallback.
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
  public final ActivityComponentManager componentManager() {
    return getComponentManager();
  }
}
