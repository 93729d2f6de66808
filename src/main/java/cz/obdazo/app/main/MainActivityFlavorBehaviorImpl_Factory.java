/*
 * Dagger factory for MainActivityFlavorBehaviorImpl, whose only input is a ForeignModeRepository.
 * create stores the repository provider. get reads the provider on each call and passes the value
 * to newInstance. newInstance calls the constructor directly, so generated code can build the
 * object with or without a provider.
 */
package cz.obdazo.app.main;

import com.gardenex.kit.common.domain.foreign.ForeignModeRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainActivityFlavorBehaviorImpl_Factory implements Factory<MainActivityFlavorBehaviorImpl> {
  private final Provider<ForeignModeRepository> foreignModeRepositoryProvider;

  private MainActivityFlavorBehaviorImpl_Factory(Provider<ForeignModeRepository> foreignModeRepositoryProvider) {
    this.foreignModeRepositoryProvider = foreignModeRepositoryProvider;
  }

  @Override
  public MainActivityFlavorBehaviorImpl get() {
    // Builds a new object on every call.
    return newInstance(foreignModeRepositoryProvider.get());
  }

  public static MainActivityFlavorBehaviorImpl_Factory create(Provider<ForeignModeRepository> foreignModeRepositoryProvider) {
    return new MainActivityFlavorBehaviorImpl_Factory(foreignModeRepositoryProvider);
  }

  public static MainActivityFlavorBehaviorImpl newInstance(ForeignModeRepository foreignModeRepository) {
    return new MainActivityFlavorBehaviorImpl(foreignModeRepository);
  }
}
