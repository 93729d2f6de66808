/*
 * Gives DownloadedFragment its Hilt wiring: a lazily created fragment component, one-time field
 * injection on attach, a context wrapper tied to that component, and a view-model factory routed
 * through Hilt. onAttach builds the context wrapper first, then casts generatedComponent() to
 * DownloadedFragment_GeneratedInjector and injects. getContext and onGetLayoutInflater hand out
 * wrappers, so code that uses the fragment's context reaches the same component.
 */
package cz.obdazo.app.downloaded;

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
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_DownloadedFragment<T extends ContentItem> extends ContentItemsFragment<T> implements GeneratedComponentManagerHolder {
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
        // Double-checked locking: the volatile read skips the lock once the manager exists. The
        // second check inside the lock stops two threads from each creating a manager.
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
        // Both onAttach overloads may run for one attach. The flag lets only the first of them
        // inject, so the fields are not assigned twice.
        if (!injected) {
            injected = true;
            ((DownloadedFragment_GeneratedInjector) generatedComponent()).injectDownloadedFragment((DownloadedFragment) this);
        }
    }

    @MainThread
    @Override
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment reattached to another activity would keep the wrapper and fields from the
        // first activity, so a different activity fails this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((DownloadedFragment_GeneratedInjector) generatedComponent()).injectDownloadedFragment((DownloadedFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Example: while detached, super.getContext() is null. With needsContextFix false the
        // method returns null. With it true, initContextWrapper keeps the earlier wrapper and that
        // wrapper is returned.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Runs only while contextWrapper is null, so the wrapper and needsContextFix are fixed at the
     * first attach and kept afterwards.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a wrapper tied to this fragment, so views inflated for it
        // see the fragment's component and not only the activity's.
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
