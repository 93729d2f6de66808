/*
 * Dagger factory that builds a NotificationManagerCompat from the application context by calling
 * the module's companion provider. It stores no instance, so every get produces whatever the
 * module returns at that moment.
 */
package com.gardenex.kit.common.di;

import android.content.Context;
import androidx.core.app.NotificationManagerCompat;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class KitCommonSingletonModule_Companion_ProvideNotificationManagerCompatFactory implements Factory<NotificationManagerCompat> {
  /**
   * Supplies the application-qualified context, and is queried once per get.
   */
  private final Provider<Context> contextProvider;

  private KitCommonSingletonModule_Companion_ProvideNotificationManagerCompatFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    // Reads the context first, then delegates to the static provider.
    return provideNotificationManagerCompat(contextProvider.get());
  }

  public static KitCommonSingletonModule_Companion_ProvideNotificationManagerCompatFactory create(Provider<Context> contextProvider) {
    // Each call yields a distinct factory wrapping the given context provider.
    return new KitCommonSingletonModule_Companion_ProvideNotificationManagerCompatFactory(contextProvider);
  }

  public static NotificationManagerCompat provideNotificationManagerCompat(Context context) {
    // A null result from the module throws here and does not reach injection sites.
    return Preconditions.checkNotNullFromProvides(KitCommonSingletonModule.Companion.provideNotificationManagerCompat(context));
  }
}
