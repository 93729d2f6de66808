/*
 * Entry point in the singleton component that the receiver base casts the component to, so it can
 * inject a receiver's fields.
 */
package com.gardenex.kit.common.data.locale.receiver;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LocaleChangedBroadcastReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface LocaleChangedBroadcastReceiver_GeneratedInjector {
  /**
   * Fills the given receiver's injected members.
   */
  void injectLocaleChangedBroadcastReceiver(LocaleChangedBroadcastReceiver localeChangedBroadcastReceiver);
}
