/*
 * Dagger factory that builds the application SharedPreferences from the application context
 * through the module's companion provider. This class does no caching of its own, so every get
 * calls the module again.
 */
package com.gardenex.kit.common.di;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The ApplicationSharedPreferences qualifier is recorded together with the application-context
 * qualifier that the context input uses elsewhere in this package.
 */
@ScopeMetadata
@QualifierMetadata({
    "com.gardenex.kit.common.di.ApplicationSharedPreferences",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class KitCommonSingletonModule_Companion_ProvideApplicationSharedPreferencesFactory implements Factory<SharedPreferences> {
  // Source of the application context, queried on each get.
  private final Provider<Context> contextProvider;

  private KitCommonSingletonModule_Companion_ProvideApplicationSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideApplicationSharedPreferences(contextProvider.get());
  }

  public static KitCommonSingletonModule_Companion_ProvideApplicationSharedPreferencesFactory create(Provider<Context> contextProvider) {
    // Returns a fresh factory each time, wrapping the given provider.
    return new KitCommonSingletonModule_Companion_ProvideApplicationSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideApplicationSharedPreferences(Context context) {
    // The module's result goes through a non-null check, so a null preferences object fails here
    // with an exception.
    return Preconditions.checkNotNullFromProvides(KitCommonSingletonModule.Companion.provideApplicationSharedPreferences(context));
  }
}
