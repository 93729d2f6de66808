/*
 * Base receiver that fills a LocaleChangedBroadcastReceiver's injected fields the first time a
 * broadcast arrives. It does this through the entry point that Hilt's receiver component manager
 * returns for the context. Later broadcasts skip the work because of a shared flag.
 */
package com.gardenex.kit.common.data.locale.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

@OnReceiveBytecodeInjectionMarker
public abstract class Hilt_LocaleChangedBroadcastReceiver extends BroadcastReceiver
{
    /**
     * Volatile, so the unlocked first check sees a true written by another thread.
     */
    public volatile boolean injected = false;
    public final Object componentLock = new Object();

    /**
     * Subclasses must call super.onReceive before they use injected fields. Any subclass other
     * than LocaleChangedBroadcastReceiver fails the cast below.
     */
    @Override
    @CallSuper
    public void onReceive(Context context, Intent intent)
    {
        if (!injected)
        {
            synchronized (componentLock)
            {
                // Checked again under the lock, so two racing broadcasts inject only once. If
                // injection throws, the flag stays false and the next broadcast tries again.
                if (!injected)
                {
                    ((LocaleChangedBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectLocaleChangedBroadcastReceiver((LocaleChangedBroadcastReceiver) this);
                    injected = true;
                }
            }
        }
    }
}
