/*
 * Creates WebFragmentViewModel instances for dependency injection. Each get() takes a
 * UserRepository from the provider and builds a new view model. The static create and newInstance
 * methods serve callers that hold a provider or a ready repository.
 */
package cz.obdazo.app.home;

import cz.obdazo.app.user.domain.UserRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WebFragmentViewModel_Factory implements Factory<WebFragmentViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private WebFragmentViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public WebFragmentViewModel get() {
    // Asks the provider on every call, so each call gets a separate view model.
    return newInstance(userRepositoryProvider.get());
  }

  public static WebFragmentViewModel_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new WebFragmentViewModel_Factory(userRepositoryProvider);
  }

  public static WebFragmentViewModel newInstance(UserRepository userRepository) {
    return new WebFragmentViewModel(userRepository);
  }
}
