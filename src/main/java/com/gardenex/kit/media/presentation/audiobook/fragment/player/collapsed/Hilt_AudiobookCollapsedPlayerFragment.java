/*
 * Base fragment that gives AudiobookCollapsedPlayerFragment a Hilt fragment component. The
 * component manager is created lazily under a lock. On the first onAttach, the component is cast
 * to the injector interface and injects the fragment once. The Context the fragment exposes and
 * the LayoutInflater it inflates with are both wrapped by FragmentComponentManager, so lookups and
 * inflated views go through that component. The Activity overload of onAttach also checks that any
 * later attach uses the same activity as the existing wrapper.
 */
package com.gardenex.kit.media.presentation.audiobook.fragment.player.collapsed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_AudiobookCollapsedPlayerFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built once by initializeContext and then reused; getContext returns this wrapper rather than
   * the base context.
   */
  public ContextWrapper contextWrapper;

  /**
   * Set from FragmentGetContextFix. When true, getContext keeps returning the wrapper even after
   * the base context becomes null.
   */
  public boolean contextCreated;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the inject call, so a second onAttach skips injection.
   */
  public boolean componentInjected = false;

  public Hilt_AudiobookCollapsedPlayerFragment() {
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
    // and the second check under the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initializeContext() {
    // Runs only once, so later calls keep the first wrapper even if the base context has changed.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null while the base fragment has no context, unless contextCreated was set.
    if(super.getContext() == null && !contextCreated) return null;
    initializeContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    if (!componentInjected) {
      componentInjected = true;
      ((AudiobookCollapsedPlayerFragment_GeneratedInjector) ((Object) generatedComponent())).injectAudiobookCollapsedPlayerFragment((AudiobookCollapsedPlayerFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a context wrapped for this fragment, so inflated views see the
    // component-backed context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // If a wrapper already exists, the activity behind it must be the one now attaching; otherwise
    // checkState throws with the message shown.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    if (!componentInjected) {
      componentInjected = true;
      ((AudiobookCollapsedPlayerFragment_GeneratedInjector) ((Object) generatedComponent())).injectAudiobookCollapsedPlayerFragment((AudiobookCollapsedPlayerFragment) this);
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }
}
