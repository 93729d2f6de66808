/*
 * Dagger factory that supplies the platform NotificationManager, built from the application
 * context by the module's companion provider. Every get reads the context and calls the module
 * again.
 */
package com.gardenex.kit.common.di;

import android.app.NotificationManager;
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
public final class KitCommonSingletonModule_Companion_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  /**
   * Application-qualified context provider, consulted on each get.
   */
  private final Provider<Context> contextProvider;

  private KitCommonSingletonModule_Companion_ProvideNotificationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    // No caching happens here. Repeated calls delegate to the module each time.
    return provideNotificationManager(contextProvider.get());
  }

  public static KitCommonSingletonModule_Companion_ProvideNotificationManagerFactory create(Provider<Context> contextProvider) {
    // Creates a new factory per call for the given provider.
    return new KitCommonSingletonModule_Companion_ProvideNotificationManagerFactory(contextProvider);
  }

  public static NotificationManager provideNotificationManager(Context context) {
    // Static entry point. A null manager from the module raises an exception.
    return Preconditions.checkNotNullFromProvides(KitCommonSingletonModule.Companion.provideNotificationManager(context));
  }
}
