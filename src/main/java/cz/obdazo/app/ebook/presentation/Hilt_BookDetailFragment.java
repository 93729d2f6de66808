/*
 * Supplies BookDetailFragment's Hilt setup on top of DetailFragment. The fragment component is
 * created lazily and at most once, fields are injected on the first attach, and getContext and
 * onGetLayoutInflater return wrappers bound to that component. generatedComponent() and
 * componentManager() share one lazily built manager. Fields are set only in onAttach, so code that
 * needs them must run after attach.
 */
package cz.obdazo.app.ebook.presentation;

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

public abstract class Hilt_BookDetailFragment<T extends ContentItem> extends DetailFragment<T> implements GeneratedComponentManagerHolder {
    /**
     * Set when the getContext fix is disabled, so the wrapper is returned even without a base Context
     */
    public boolean needsContextFix;
    /**
     * The cached fragment-level component manager
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * The lock to make sure component is only created once
     */
    public final Object componentManagerLock = new Object();
    /**
     * Whether or not this Fragment is being injected.
     */
    public boolean injected = false;

    /**
     * A Context Wrapper around the default base Context, returned from getContext()
     */
    public ContextWrapper contextWrapper;

    @Override
    public final Object generatedComponent() {
        // The volatile field plus a recheck under componentManagerLock means concurrent first
        // calls still produce one FragmentComponentManager, and later calls skip the lock.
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
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Injection happens once per fragment instance even if both onAttach overloads run, and
        // later attaches keep the same fields.
        if (!injected) {
            injected = true;
            ((BookDetailFragment_GeneratedInjector) generatedComponent()).injectBookDetailFragment((BookDetailFragment) this);
        }
    }

    @MainThread
    @Override
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes on a first attach, when there is no wrapper yet, or on a reattach to
        // the same activity. A different activity throws IllegalStateException, because the cached
        // wrapper and component still refer to the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((BookDetailFragment_GeneratedInjector) generatedComponent()).injectBookDetailFragment((BookDetailFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // When the base context is null, the method returns null only while needsContextFix is
        // false; otherwise it returns the wrapper built earlier.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory wraps the default factory passed in, which still serves view models
        // that Hilt does not build.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // The wrapper and needsContextFix are computed together on first use and are not
        // recomputed while the wrapper exists.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the inflater's settings but swaps in a component-aware context, so views
        // inflated here can reach this fragment's bindings.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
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
