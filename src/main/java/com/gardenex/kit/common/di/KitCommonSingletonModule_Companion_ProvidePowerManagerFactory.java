/*
 * Dagger factory that turns the application context into a PowerManager through the module's
 * companion provider. The module is called afresh on every get.
 */
package com.gardenex.kit.common.di;

import android.content.Context;
import android.os.PowerManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class KitCommonSingletonModule_Companion_ProvidePowerManagerFactory implements Factory<PowerManager> {
  /**
   * Provider of the application-qualified context, read on each request.
   */
  private final Provider<Context> contextProvider;

  private KitCommonSingletonModule_Companion_ProvidePowerManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PowerManager get() {
    // Obtains the context and passes it to the static provider.
    return providePowerManager(contextProvider.get());
  }

  public static KitCommonSingletonModule_Companion_ProvidePowerManagerFactory create(Provider<Context> contextProvider) {
    // Builds a separate factory for each call.
    return new KitCommonSingletonModule_Companion_ProvidePowerManagerFactory(contextProvider);
  }

  public static PowerManager providePowerManager(Context context) {
    // The module's result is checked for null, and a null throws an exception.
    return Preconditions.checkNotNullFromProvides(KitCommonSingletonModule.Companion.providePowerManager(context));
  }
}
