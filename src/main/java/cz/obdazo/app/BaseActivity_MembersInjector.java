/*
 * Dagger injector that fills four fields of a BaseActivity from providers. Each injectMembers call
 * takes one value from every provider in a fixed order. The player controller and the media kit
 * repository go through the static setters of AudiobookPlayerBaseAbstractActivity_MembersInjector,
 * then the user and foreign-mode repositories go through this class's own setters. Instances come
 * only from create, because the constructor is private.
 */
package cz.obdazo.app;

import com.gardenex.audiobooks.player.domain.AudiobookPlayerController;
import com.gardenex.kit.common.domain.foreign.ForeignModeRepository;
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository;
import com.gardenex.kit.media.presentation.audiobook.activity.player.AudiobookPlayerBaseAbstractActivity_MembersInjector;
import cz.obdazo.app.user.domain.UserRepository;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Providers are kept rather than values, so every injection calls get again, and whether
   * instances are shared depends on each provider's binding.
   */
  private final Provider<AudiobookPlayerController> playerControllerProvider;

  private final Provider<AudiobookPlayerMediaKitRepository> playerMediaKitRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ForeignModeRepository> foreignModeRepositoryProvider;

  private BaseActivity_MembersInjector(
      Provider<AudiobookPlayerController> playerControllerProvider,
      Provider<AudiobookPlayerMediaKitRepository> playerMediaKitRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ForeignModeRepository> foreignModeRepositoryProvider) {
    this.playerControllerProvider = playerControllerProvider;
    this.playerMediaKitRepositoryProvider = playerMediaKitRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.foreignModeRepositoryProvider = foreignModeRepositoryProvider;
  }

  /**
   * The two fields handled by AudiobookPlayerBaseAbstractActivity_MembersInjector are set before
   * this class's own two. Since the setters are plain assignments, the order matters only through
   * whatever get does.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    AudiobookPlayerBaseAbstractActivity_MembersInjector.injectPlayerController(instance, playerControllerProvider.get());
    AudiobookPlayerBaseAbstractActivity_MembersInjector.injectPlayerMediaKitRepository(instance, playerMediaKitRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectForeignModeRepository(instance, foreignModeRepositoryProvider.get());
  }

  public static MembersInjector<BaseActivity> create(
      Provider<AudiobookPlayerController> playerControllerProvider,
      Provider<AudiobookPlayerMediaKitRepository> playerMediaKitRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ForeignModeRepository> foreignModeRepositoryProvider) {
    return new BaseActivity_MembersInjector(playerControllerProvider, playerMediaKitRepositoryProvider, userRepositoryProvider, foreignModeRepositoryProvider);
  }

  /**
   * The annotation names the target field. The static setter assigns it directly from this
   * package, so that field cannot be private.
   */
  @InjectedFieldSignature("cz.obdazo.app.BaseActivity.userRepository")
  public static void injectUserRepository(BaseActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  @InjectedFieldSignature("cz.obdazo.app.BaseActivity.foreignModeRepository")
  public static void injectForeignModeRepository(BaseActivity instance, ForeignModeRepository foreignModeRepository) {
    instance.foreignModeRepository = foreignModeRepository;
  }
}
