/*
 * Dagger factory that builds a WifiManager from the application context by calling the module's
 * companion provider. It keeps no instance and reads the context provider on every get.
 */
package com.gardenex.kit.common.di;

import android.content.Context;
import android.net.wifi.WifiManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class KitCommonSingletonModule_Companion_ProvideWifiManagerFactory implements Factory<WifiManager> {
  /**
   * Source of the application-qualified context, queried each time a WifiManager is requested.
   */
  private final Provider<Context> contextProvider;

  private KitCommonSingletonModule_Companion_ProvideWifiManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiManager get() {
    return provideWifiManager(contextProvider.get());
  }

  public static KitCommonSingletonModule_Companion_ProvideWifiManagerFactory create(Provider<Context> contextProvider) {
    // Every call returns a new factory around the given provider.
    return new KitCommonSingletonModule_Companion_ProvideWifiManagerFactory(contextProvider);
  }

  public static WifiManager provideWifiManager(Context context) {
    // Static entry point that works without a factory. A null from the module throws an exception.
    return Preconditions.checkNotNullFromProvides(KitCommonSingletonModule.Companion.provideWifiManager(context));
  }
}
