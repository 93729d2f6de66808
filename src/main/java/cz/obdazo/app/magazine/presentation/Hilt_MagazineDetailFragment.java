package cz.obdazo.app.magazine.presentation;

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

/**
 * Generic base class that gives MagazineDetailFragment Hilt injection on attach. Both onAttach
 * overloads make sure a context wrapper exists, then inject through the component of a lazily
 * created FragmentComponentManager, with the injected flag keeping this to one run. getContext and
 * onGetLayoutInflater return Hilt wrappers around the framework's context and inflater. The
 * default ViewModel factory is wrapped by Hilt's fragment factory.
 */
public abstract class Hilt_MagazineDetailFragment<T extends ContentItem> extends DetailFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Declared volatile so that the unlocked null checks in generatedComponent and componentManager
   * see a manager published under the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ContextWrapper contextWrapper;

  /**
   * Holds Hilt's FragmentGetContextFix setting, read together with the wrapper; getContext uses it
   * when the framework context is gone.
   */
  public boolean contextFixApplied;

  public boolean injected =  false;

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
    // With no framework context this returns null, unless contextFixApplied is set. Since that
    // flag is only set inside ensureContextWrapper, a wrapper already exists whenever it is true,
    // and that cached wrapper is returned instead.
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
    // The wrapper and the flag are computed once, from the first framework context seen, and are
    // never reset.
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
    // Both onAttach overloads may run during the same attach, so this flag keeps injection to one
    // call.
    if (!injected) {
      injected = true;
      ((MagazineDetailFragment_GeneratedInjector) generatedComponent()).injectMagazineDetailFragment((MagazineDetailFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a Hilt wrapper, so views inflated for this fragment get a
    // context tied to the fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper left over from an earlier attach must point to the same activity. Attaching to a
    // different activity throws here, rather than keeping a wrapper and injected fields bound to
    // the old one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((MagazineDetailFragment_GeneratedInjector) generatedComponent()).injectMagazineDetailFragment((MagazineDetailFragment) this);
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
