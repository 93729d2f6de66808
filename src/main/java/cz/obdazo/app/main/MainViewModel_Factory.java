/*
 * Dagger factory for MainViewModel, which takes a foreign mode repository and then a user
 * repository. get asks both providers for a value and passes them to newInstance, which calls the
 * constructor. The constructor here is private, so create is the way to build the factory.
 */
package cz.obdazo.app.main;

import com.gardenex.kit.common.domain.foreign.ForeignModeRepository;
import cz.obdazo.app.user.domain.UserRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<ForeignModeRepository> foreignModeRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private MainViewModel_Factory(Provider<ForeignModeRepository> foreignModeRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {
    this.foreignModeRepositoryProvider = foreignModeRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // Returns a new MainViewModel on every call, reading the two providers in parameter order.
    return newInstance(foreignModeRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(Provider<ForeignModeRepository> foreignModeRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {
    return new MainViewModel_Factory(foreignModeRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Callers that already hold both repositories can build the view model here without going
   * through providers.
   */
  public static MainViewModel newInstance(ForeignModeRepository foreignModeRepository, UserRepository userRepository) {
    return new MainViewModel(foreignModeRepository, userRepository);
  }
}
