/*
 * Hilt base for WebFragment. It creates the fragment's component lazily and wraps the host context
 * and the layout inflater so that lookups reach that component. It injects WebFragment once on its
 * first attach. Both onAttach overloads run initContextWrapper before injection, so the wrapper
 * exists before generatedComponent is used. The cached wrapper persists across attaches, and the
 * Activity overload checks that a later attach uses the same activity.
 */
package cz.obdazo.app.home;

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

public abstract class Hilt_WebFragment extends BaseFragment implements GeneratedComponentManagerHolder {

    /**
     * Created once by initContextWrapper and never reset, so every later getContext returns this
     * same wrapper.
     */
    public ContextWrapper contextWrapper;

    /**
     * Guards injection: both onAttach overloads can run for one attach, and only the first one
     * injects.
     */
    public boolean injected = false;

    /**
     * Volatile together with the lock, so concurrent callers create at most one manager and each
     * caller sees it fully built.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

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
        // Returns null while the fragment has no host context. If the check in initContextWrapper
        // set contextFixed, it instead keeps returning the cached wrapper after the host context
        // is gone.
        if (super.getContext() == null && !contextFixed) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public boolean contextFixed;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands this fragment and the inherited factory to DefaultViewModelFactories, which
        // returns the factory used for this fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // super.getContext() is read here, so this call must follow super.onAttach, where the host
        // context becomes available.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The cast means this class works only as the superclass of WebFragment.
        if (!injected) {
            injected = true;
            ((WebFragment_GeneratedInjector) generatedComponent()).injectWebFragment(((WebFragment) this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater parentLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the parent inflater with a context tied to this fragment, so views inflated
        // through it reach the fragment's component.
        return parentLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(parentLayoutInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects a second attach to a different activity than the one the cached wrapper holds.
        // Without this check the stale wrapper would keep serving the old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((WebFragment_GeneratedInjector) generatedComponent()).injectWebFragment(((WebFragment) this));
        }
    }

  @Override
  public final FragmentComponentManager componentManager() {
    // Same lazy, locked creation as generatedComponent, but returns the manager itself.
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
