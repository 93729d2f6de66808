/*
 * Hooks AudiobookDetailFragment into Hilt's fragment component; the casts in onAttach require this
 * object to be that class. The first onAttach wraps the host context and builds the
 * FragmentComponentManager lazily. It then uses the component, cast to
 * AudiobookDetailFragment_GeneratedInjector, to fill the fragment's fields. getContext, the layout
 * inflater and the default ViewModel factory are routed through Hilt, so code below this class
 * gets component-aware objects.
 */
package cz.obdazo.app.audiobook.presentation.fragment.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cz.obdazo.app.DetailFragment;
import cz.obdazo.app.entities.ContentItem;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_AudiobookDetailFragment<T extends ContentItem> extends DetailFragment<T> implements
    GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  /**
   * When true, getContext keeps returning the cached wrapper even after the fragment's own context
   * has become null.
   */
  public boolean contextFixApplied;

  /**
   * Volatile so that the unlocked null check in generatedComponent and componentManager sees a
   * manager published under the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Example: after detach, super.getContext() is null, so the result is null when
    // contextFixApplied is false and the old wrapper when it is true.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Puts Hilt's factory in front of the default one, which stays the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    // Computed once per instance; later calls, even after a re-attach, keep the first wrapper and
    // flag.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Both overloads may run for one attach; the flag is never reset, so only the first overload
    // injects.
    if (!injected) {
      injected = true;
      ((AudiobookDetailFragment_GeneratedInjector) generatedComponent()).injectAudiobookDetailFragment((AudiobookDetailFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with this message if an existing wrapper belongs to a different activity than the one
    // now attaching.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((AudiobookDetailFragment_GeneratedInjector) generatedComponent()).injectAudiobookDetailFragment((AudiobookDetailFragment) this);
    }
  }
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }
}
