/*
 * Dagger factory that builds an ActivityManager from the application context by passing that
 * context to the module's companion provider. A new value is requested from the module on every
 * get.
 */
package com.gardenex.kit.common.di;

import android.app.ActivityManager;
import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class KitCommonSingletonModule_Companion_ProvideActivityManagerFactory implements Factory<ActivityManager> {
  /**
   * Supplies the application-qualified context. It is read again on each get, not stored.
   */
  private final Provider<Context> contextProvider;

  private KitCommonSingletonModule_Companion_ProvideActivityManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityManager get() {
    return provideActivityManager(contextProvider.get());
  }

  public static KitCommonSingletonModule_Companion_ProvideActivityManagerFactory create(Provider<Context> contextProvider) {
    // Each create call makes a new factory bound to the given context provider.
    return new KitCommonSingletonModule_Companion_ProvideActivityManagerFactory(contextProvider);
  }

  public static ActivityManager provideActivityManager(Context context) {
    // Static entry point that works without a factory instance. A null from the module throws here
    // and does not reach injection sites.
    return Preconditions.checkNotNullFromProvides(KitCommonSingletonModule.Companion.provideActivityManager(context));
  }
}
