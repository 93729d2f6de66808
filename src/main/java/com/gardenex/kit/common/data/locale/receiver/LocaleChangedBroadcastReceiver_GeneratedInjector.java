package com.gardenex.kit.common.data.locale.receiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement
@InstallIn
@GeneratedEntryPoint
public interface LocaleChangedBroadcastReceiver_GeneratedInjector
{
    /**
     * Called from the base receiver's onReceive, at most once per receiver instance.
     */
    public void inject(LocaleChangedBroadcastReceiver localeChangedBroadcastReceiver);
}
