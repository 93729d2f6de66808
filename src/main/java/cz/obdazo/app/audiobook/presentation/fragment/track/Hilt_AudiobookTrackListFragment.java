/*
 * Joins AudiobookTrackListFragment, built on BaseFragment, to Hilt's fragment component. Attaching
 * triggers ensureContextWrapper and, the first time only, injection through
 * AudiobookTrackListFragment_GeneratedInjector. The component manager behind the injection is
 * created lazily under a lock. Requests for the context, layout inflater and default ViewModel
 * factory are answered with Hilt's wrapped versions.
 */
package cz.obdazo.app.audiobook.presentation.fragment.track;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cz.obdazo.app.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_AudiobookTrackListFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Created on first attach and never cleared; getContext returns it instead of the host context.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFixApplied;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Stops the second onAttach overload from injecting again within the same attach.
   */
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
    // The component is fetched from the manager on every call; this class stores only the manager.
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    // Reached only when a host context exists or contextFixApplied is true.
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read from the same base context the wrapper was built from.
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is made before injection, so injected code that calls getContext already gets
    // the wrapper.
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((AudiobookTrackListFragment_GeneratedInjector) generatedComponent()).injectAudiobookTrackListFragment((AudiobookTrackListFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call builds a new wrapper around the inflater rather than reusing contextWrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Guards against a retained fragment reattaching to a new activity by comparing the wrapper's
    // activity with the incoming one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((AudiobookTrackListFragment_GeneratedInjector) generatedComponent()).injectAudiobookTrackListFragment((AudiobookTrackListFragment) this);
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Returns the manager without asking it for the component, unlike generatedComponent.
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
