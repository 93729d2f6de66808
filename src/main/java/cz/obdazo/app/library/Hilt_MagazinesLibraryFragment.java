/*
 * Hilt injection base for a content-items fragment. On attach it builds a context wrapper tied to
 * the fragment's component and injects the subclass once. getContext and onGetLayoutInflater hand
 * out wrapped contexts, so lookups and inflated views go through the fragment component rather
 * than the raw host. The component manager is created lazily and reached through
 * generatedComponent(); view models come from Hilt's fragment factory around the inherited one.
 * The Activity overload of onAttach also checks that a repeated attach comes from the same
 * activity as the stored wrapper.
 */
package cz.obdazo.app.library;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cz.obdazo.app.ContentItemsFragment;
import cz.obdazo.app.entities.ContentItem;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Wires injection into MagazinesLibraryFragment. The casts in the attach callbacks require
 * that only MagazinesLibraryFragment extends this class.
 */
public abstract class Hilt_MagazinesLibraryFragment<T extends ContentItem> extends ContentItemsFragment<T> implements GeneratedComponentManagerHolder {

  /**
   * Built by initializeComponentContext on the first call and kept for the fragment's life.
   */
  public ContextWrapper contextWrapper;

  /**
   * Holds isFragmentGetContextFixDisabled for the first context; getContext uses it to decide
   * whether to return null while detached.
   */
  public boolean contextFixNeeded;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_MagazinesLibraryFragment() {
    super();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Builds the wrapper only once, so later calls keep the first context.
   */
  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Null before the first attach unless the context fix is disabled; afterwards the wrapper,
   * never the raw host context.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixNeeded) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Runs after the wrapper exists; inject reaches the injector through generatedComponent.
    inject();
  }

  @SuppressWarnings("deprecation")
  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach, when no wrapper exists yet, or when the wrapper's activity is
    // this one; a fragment reattached to a different activity fails here.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each inflation gets a fresh wrapper around the inflater, so inflated views see this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void inject() {
    // Both onAttach overloads call inject; this flag makes only the first call inject.
    if (!injected) {
      injected = true;
      ((MagazinesLibraryFragment_GeneratedInjector) generatedComponent()).injectMagazinesLibraryFragment((MagazinesLibraryFragment) this);
    }
  }

  // Lazily creates the component manager, double-checked under a lock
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
