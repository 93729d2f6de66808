/*
 * Dagger factory that builds the authorized Ktor HttpClient from an HttpClientDataProvider by
 * calling the module's companion provider. The Singleton scope is metadata only, and this factory
 * calls the module on every get.
 */
package com.gardenex.kit.common.di;

import com.gardenex.kit.common.domain.network.HttpClientDataProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.ktor.client.HttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.gardenex.kit.common.di.AuthorizedHttpClient")
@DaggerGenerated
public final class KitCommonSingletonModule_Companion_ProvideAuthorizedHttpClientFactory implements Factory<HttpClient> {
  /**
   * Data provider that the authorized client is built from, queried on each get.
   */
  private final Provider<HttpClientDataProvider> dataProviderProvider;

  private KitCommonSingletonModule_Companion_ProvideAuthorizedHttpClientFactory(Provider<HttpClientDataProvider> dataProviderProvider) {
    this.dataProviderProvider = dataProviderProvider;
  }

  @Override
  public HttpClient get() {
    // Fetches the dependency, then delegates to the static provider.
    return provideAuthorizedHttpClient(dataProviderProvider.get());
  }

  public static KitCommonSingletonModule_Companion_ProvideAuthorizedHttpClientFactory create(Provider<HttpClientDataProvider> dataProviderProvider) {
    // A new factory per call, bound to the given provider.
    return new KitCommonSingletonModule_Companion_ProvideAuthorizedHttpClientFactory(dataProviderProvider);
  }

  public static HttpClient provideAuthorizedHttpClient(HttpClientDataProvider dataProvider) {
    // The non-null check turns a null client from the module into an exception.
    return Preconditions.checkNotNullFromProvides(KitCommonSingletonModule.Companion.provideAuthorizedHttpClient(dataProvider));
  }
}
