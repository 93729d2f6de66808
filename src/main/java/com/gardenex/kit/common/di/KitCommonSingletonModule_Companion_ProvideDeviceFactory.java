/*
 * Dagger factory that creates the Device model from the application context through the module's
 * companion provider. It calls the module on every get.
 */
package com.gardenex.kit.common.di;

import android.content.Context;
import com.gardenex.kit.common.model.Device;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class KitCommonSingletonModule_Companion_ProvideDeviceFactory implements Factory<Device> {
  /**
   * Application-qualified context source, read each time a Device is requested.
   */
  private final Provider<Context> contextProvider;

  private KitCommonSingletonModule_Companion_ProvideDeviceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Device get() {
    return provideDevice(contextProvider.get());
  }

  public static KitCommonSingletonModule_Companion_ProvideDeviceFactory create(Provider<Context> contextProvider) {
    // Returns a new factory for the given provider on every call.
    return new KitCommonSingletonModule_Companion_ProvideDeviceFactory(contextProvider);
  }

  public static Device provideDevice(Context context) {
    // A null Device from the module fails the non-null check with an exception.
    return Preconditions.checkNotNullFromProvides(KitCommonSingletonModule.Companion.provideDevice(context));
  }
}
