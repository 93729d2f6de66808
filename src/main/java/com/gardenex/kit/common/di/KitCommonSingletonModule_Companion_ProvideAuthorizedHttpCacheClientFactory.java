/*
 * Dagger factory for the cache-backed authorized Ktor HttpClient. It passes an existing HttpClient
 * and an HttpClientCacheStorage to the module's companion provider. The Singleton scope is
 * recorded only as metadata. This factory keeps no instance and calls the module on every get, so
 * holding one client is left to the component that uses it.
 */
package com.gardenex.kit.common.di;

import com.gardenex.kit.common.domain.network.HttpClientCacheStorage;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.ktor.client.HttpClient;

/**
 * Lists both HTTP client qualifiers involved in this binding.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.gardenex.kit.common.di.AuthorizedHttpCacheClient",
    "com.gardenex.kit.common.di.AuthorizedHttpClient"
})
@DaggerGenerated
public final class KitCommonSingletonModule_Companion_ProvideAuthorizedHttpCacheClientFactory implements Factory<HttpClient> {
  // HttpClient that the cache client is built from, fetched fresh on each get.
  private final Provider<HttpClient> httpClientProvider;

  // Cache storage handed to the module together with the client.
  private final Provider<HttpClientCacheStorage> cacheStorageProvider;

  private KitCommonSingletonModule_Companion_ProvideAuthorizedHttpCacheClientFactory(
      Provider<HttpClient> httpClientProvider,
      Provider<HttpClientCacheStorage> cacheStorageProvider) {
    this.httpClientProvider = httpClientProvider;
    this.cacheStorageProvider = cacheStorageProvider;
  }

  @Override
  public HttpClient get() {
    // The client provider runs before the cache storage provider, because Java evaluates arguments
    // from left to right.
    return provideAuthorizedHttpCacheClient(httpClientProvider.get(), cacheStorageProvider.get());
  }

  public static KitCommonSingletonModule_Companion_ProvideAuthorizedHttpCacheClientFactory create(
      Provider<HttpClient> httpClientProvider,
      Provider<HttpClientCacheStorage> cacheStorageProvider) {
    // Each call wraps the two given providers in a new factory.
    return new KitCommonSingletonModule_Companion_ProvideAuthorizedHttpCacheClientFactory(httpClientProvider, cacheStorageProvider);
  }

  public static HttpClient provideAuthorizedHttpCacheClient(
      HttpClient httpClient,
      HttpClientCacheStorage cacheStorage) {
    // A null client from the module throws here and is never injected.
    return Preconditions.checkNotNullFromProvides(KitCommonSingletonModule.Companion.provideAuthorizedHttpCacheClient(httpClient, cacheStorage));
  }
}
