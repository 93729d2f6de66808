/*
 * Dagger factory that builds UserServerCountryProviderImpl around a UserRepository. create stores
 * the provider, and get resolves it and calls newInstance.
 */
package cz.obdazo.app.user.data;

import cz.obdazo.app.user.domain.UserRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserServerCountryProviderImpl_Factory implements Factory<UserServerCountryProviderImpl> {
  private final Provider<UserRepository> userRepositoryProvider;

  private UserServerCountryProviderImpl_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserServerCountryProviderImpl get() {
    // The repository is fetched from its provider on each call, and a new
    // UserServerCountryProviderImpl is made every time because nothing here caches.
    return newInstance(userRepositoryProvider.get());
  }

  public static UserServerCountryProviderImpl_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new UserServerCountryProviderImpl_Factory(userRepositoryProvider);
  }

  public static UserServerCountryProviderImpl newInstance(UserRepository userRepository) {
    return new UserServerCountryProviderImpl(userRepository);
  }
}
