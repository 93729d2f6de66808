/*
 * Fragment base that injects LoginFragment from its FragmentC component. onAttach wraps the host
 * context once, creates the component manager on first use, casts the component to
 * LoginFragment_GeneratedInjector and injects only once. getContext and the layout inflater hand
 * out wrapped contexts so lookups and inflated views reach this fragment's component. A fragment
 * instance must stay with one activity, which the deprecated onAttach checks.
 */
package cz.obdazo.app;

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

public abstract class Hilt_LoginFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Set on the first attach and never cleared, so later attaches reuse the same wrapper.
   */
  public ContextWrapper contextWrapper;

  /**
   * True when FragmentGetContextFix is disabled. In that case getContext keeps returning the
   * wrapper even after the fragment's own context is gone.
   */
  public boolean contextFixNeeded;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public Hilt_LoginFragment() {
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field creates exactly one manager even if two threads
    // ask at once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // After detach, super.getContext() is null. The result is then null unless contextFixNeeded is
    // true, in which case the stale wrapper is returned.
    if (super.getContext() == null && !contextFixNeeded) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  public boolean injected = false;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Both onAttach overloads can run for one attach, and the flag keeps injection to one call.
    if (!injected) {
      injected = true;
      ((LoginFragment_GeneratedInjector) generatedComponent()).injectLoginFragment((LoginFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated with this clone get a context that leads to the fragment, which is what
    // ViewWithFragmentC components are built from.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @MainThread
  @CallSuper
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // If a wrapper already exists, the new activity must be the one it wraps. A fragment
    // re-attached to a different activity fails here instead of keeping bindings from the old one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((LoginFragment_GeneratedInjector) generatedComponent()).injectLoginFragment((LoginFragment) this);
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Same lazy creation as generatedComponent, sharing its lock and field, so whichever method
    // runs first creates the manager.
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
