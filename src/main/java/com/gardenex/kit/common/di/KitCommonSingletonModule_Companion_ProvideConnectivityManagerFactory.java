/*
 * Dagger factory that supplies a ConnectivityManager, built from the application context by the
 * module's companion provider. Each get reads the context provider and calls the module again.
 */
package com.gardenex.kit.common.di;

import android.content.Context;
import android.net.ConnectivityManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class KitCommonSingletonModule_Companion_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  /**
   * Provider of the application-qualified context that is passed on to the module.
   */
  private final Provider<Context> contextProvider;

  private KitCommonSingletonModule_Companion_ProvideConnectivityManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    // No value is kept between calls, so repeated gets go back to the module each time.
    return provideConnectivityManager(contextProvider.get());
  }

  public static KitCommonSingletonModule_Companion_ProvideConnectivityManagerFactory create(Provider<Context> contextProvider) {
    // Builds a new factory around the given context provider.
    return new KitCommonSingletonModule_Companion_ProvideConnectivityManagerFactory(contextProvider);
  }

  public static ConnectivityManager provideConnectivityManager(Context context) {
    // Static path that callers can use without a factory. A null from the module throws an
    // exception.
    return Preconditions.checkNotNullFromProvides(KitCommonSingletonModule.Companion.provideConnectivityManager(context));
  }
}
