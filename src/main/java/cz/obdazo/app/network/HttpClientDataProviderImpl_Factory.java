/*
 * Dagger factory that builds HttpClientDataProviderImpl from the application Context and the
 * UserRepository. create keeps the providers, and get resolves both and calls newInstance, which
 * invokes the constructor.
 */
package cz.obdazo.app.network;

import android.content.Context;
import cz.obdazo.app.user.domain.UserRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class HttpClientDataProviderImpl_Factory implements Factory<HttpClientDataProviderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private HttpClientDataProviderImpl_Factory(Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public HttpClientDataProviderImpl get() {
    // Context is resolved before the UserRepository. Each get returns a new
    // HttpClientDataProviderImpl because this factory holds no instance.
    return newInstance(contextProvider.get(), userRepositoryProvider.get());
  }

  public static HttpClientDataProviderImpl_Factory create(Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    return new HttpClientDataProviderImpl_Factory(contextProvider, userRepositoryProvider);
  }

  /**
   * Constructs the provider from existing objects without going through Dagger providers.
   */
  public static HttpClientDataProviderImpl newInstance(Context context, UserRepository userRepository) {
    return new HttpClientDataProviderImpl(context, userRepository);
  }
}
