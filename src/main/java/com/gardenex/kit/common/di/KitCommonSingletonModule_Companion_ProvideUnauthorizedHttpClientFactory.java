/*
 * Dagger factory for the unauthorized Ktor HttpClient, which takes no inputs and calls the
 * module's companion provider on every get. The Singleton scope is only metadata, and all callers
 * share one factory instance.
 */
package com.gardenex.kit.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.ktor.client.HttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.gardenex.kit.common.di.UnauthorizedHttpClient")
@DaggerGenerated
public final class KitCommonSingletonModule_Companion_ProvideUnauthorizedHttpClientFactory implements Factory<HttpClient> {
  @Override
  public HttpClient get() {
    return provideUnauthorizedHttpClient();
  }

  public static KitCommonSingletonModule_Companion_ProvideUnauthorizedHttpClientFactory create() {
    // Hands out the single instance that the holder class creates the first time it is used.
    return InstanceHolder.INSTANCE;
  }

  public static HttpClient provideUnauthorizedHttpClient() {
    // Each call asks the module again. A null client fails the non-null check with an exception.
    return Preconditions.checkNotNullFromProvides(KitCommonSingletonModule.Companion.provideUnauthorizedHttpClient());
  }

  private static final class InstanceHolder {
    static final KitCommonSingletonModule_Companion_ProvideUnauthorizedHttpClientFactory INSTANCE = new KitCommonSingletonModule_Companion_ProvideUnauthorizedHttpClientFactory();
  }
}
