/*
 * Connects AudiobookPlayerContainerFragment to Hilt while leaving the ViewModel type parameter of
 * AudiobookPlayerBaseContainerFragment open for the subclass to choose. A FragmentComponentManager
 * is created lazily under a lock. The first onAttach wraps the host context and uses the component
 * as an AudiobookPlayerContainerFragment_GeneratedInjector to fill the fragment's fields.
 * getContext and the layout inflater hand out the wrapped context, and the default ViewModel
 * factory goes through Hilt.
 */
package cz.obdazo.app.audiobook.presentation.fragment.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.gardenex.kit.media.presentation.audiobook.fragment.player.AudiobookPlayerBaseContainerFragment;
import com.gardenex.kit.media.presentation.audiobook.viewmodel.player.AudiobookPlayerBaseContainerFragmentViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * VM is passed through unchanged to the base class; this class never touches the ViewModel itself.
 */
public abstract class Hilt_AudiobookPlayerContainerFragment<VM extends AudiobookPlayerBaseContainerFragmentViewModel> extends AudiobookPlayerBaseContainerFragment<VM> implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  /**
   * Paired with contextWrapper: both are set in the same ensureContextWrapper call, so the flag
   * stays false until a wrapper exists.
   */
  public boolean contextFixApplied;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Not reset on detach, so a fragment that is attached again is not injected a second time.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // The first check skips the lock once the manager exists; the second, under the lock, stops
    // two threads from each building one.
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
    // A detached fragment answers null here unless contextFixApplied is true.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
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
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      AudiobookPlayerContainerFragment_GeneratedInjector injector = (AudiobookPlayerContainerFragment_GeneratedInjector) generatedComponent();
      // Throws ClassCastException if the concrete subclass is not an
      // AudiobookPlayerContainerFragment.
      AudiobookPlayerContainerFragment fragment = (AudiobookPlayerContainerFragment) this;
      injector.injectAudiobookPlayerContainerFragment(fragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater gets its own wrapper, built from the inflater, separate from contextWrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Checked before ensureContextWrapper, so a second attach to another activity fails instead of
    // quietly reusing the first activity's wrapper.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      AudiobookPlayerContainerFragment_GeneratedInjector injector = (AudiobookPlayerContainerFragment_GeneratedInjector) generatedComponent();
      AudiobookPlayerContainerFragment fragment = (AudiobookPlayerContainerFragment) this;
      injector.injectAudiobookPlayerContainerFragment(fragment);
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
