/*
 * Sets all seven injected fields of a MainActivity from providers captured by create.
 * injectMembers reads each provider once per call and assigns the values in a fixed order. The
 * audiobook player controller and media kit repository go through the audiobook player base
 * activity's injector. The user and foreign mode repositories go through BaseActivity's injector.
 * The three fields declared on MainActivity go through this class's own static setters, which can
 * also be called alone.
 */
package cz.obdazo.app.main;

import com.gardenex.audiobooks.player.domain.AudiobookPlayerController;
import com.gardenex.kit.common.domain.foreign.ForeignModeRepository;
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository;
import com.gardenex.kit.media.presentation.audiobook.activity.player.AudiobookPlayerBaseAbstractActivity_MembersInjector;
import cz.obdazo.app.BaseActivity_MembersInjector;
import cz.obdazo.app.migration.domain.manager.AudiobookDataMigrationManager;
import cz.obdazo.app.user.domain.UserRepository;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each provider is kept for the injector's whole lifetime and is asked for a value only inside
   * injectMembers.
   */
  private final Provider<AudiobookPlayerController> playerControllerProvider;

  private final Provider<AudiobookPlayerMediaKitRepository> playerMediaKitRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ForeignModeRepository> foreignModeRepositoryProvider;

  private final Provider<AudiobookDataMigrationManager> audiobookDataMigrationManagerProvider;

  private final Provider<MainActivityFlavorBehavior> mainActivityFlavorBehaviorProvider;

  private final Provider<AuthenticationFlavorBehaviour> authenticationFlavorBehaviourProvider;

  private MainActivity_MembersInjector(
      Provider<AudiobookPlayerController> playerControllerProvider,
      Provider<AudiobookPlayerMediaKitRepository> playerMediaKitRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ForeignModeRepository> foreignModeRepositoryProvider,
      Provider<AudiobookDataMigrationManager> audiobookDataMigrationManagerProvider,
      Provider<MainActivityFlavorBehavior> mainActivityFlavorBehaviorProvider,
      Provider<AuthenticationFlavorBehaviour> authenticationFlavorBehaviourProvider) {
    this.playerControllerProvider = playerControllerProvider;
    this.playerMediaKitRepositoryProvider = playerMediaKitRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.foreignModeRepositoryProvider = foreignModeRepositoryProvider;
    this.audiobookDataMigrationManagerProvider = audiobookDataMigrationManagerProvider;
    this.mainActivityFlavorBehaviorProvider = mainActivityFlavorBehaviorProvider;
    this.authenticationFlavorBehaviourProvider = authenticationFlavorBehaviourProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Every get here runs again on each injectMembers call. Whether that returns a new object or a
    // shared one depends on how the provider is bound.
    AudiobookPlayerBaseAbstractActivity_MembersInjector.injectPlayerController(instance, playerControllerProvider.get());
    AudiobookPlayerBaseAbstractActivity_MembersInjector.injectPlayerMediaKitRepository(instance, playerMediaKitRepositoryProvider.get());
    // BaseActivity's fields come after the player fields and before MainActivity's own.
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BaseActivity_MembersInjector.injectForeignModeRepository(instance, foreignModeRepositoryProvider.get());
    // The three fields declared on MainActivity are set last, each through a setter in this class.
    injectAudiobookDataMigrationManager(instance, audiobookDataMigrationManagerProvider.get());
    injectMainActivityFlavorBehavior(instance, mainActivityFlavorBehaviorProvider.get());
    injectAuthenticationFlavorBehaviour(instance, authenticationFlavorBehaviourProvider.get());
  }

  public static MembersInjector<MainActivity> create(
      Provider<AudiobookPlayerController> playerControllerProvider,
      Provider<AudiobookPlayerMediaKitRepository> playerMediaKitRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ForeignModeRepository> foreignModeRepositoryProvider,
      Provider<AudiobookDataMigrationManager> audiobookDataMigrationManagerProvider,
      Provider<MainActivityFlavorBehavior> mainActivityFlavorBehaviorProvider,
      Provider<AuthenticationFlavorBehaviour> authenticationFlavorBehaviourProvider) {
    // Arguments are passed in constructor order. All seven are Providers with different type
    // arguments, so swapping any two would not compile.
    return new MainActivity_MembersInjector(playerControllerProvider, playerMediaKitRepositoryProvider, userRepositoryProvider, foreignModeRepositoryProvider, audiobookDataMigrationManagerProvider, mainActivityFlavorBehaviorProvider, authenticationFlavorBehaviourProvider);
  }

  /**
   * The annotation names the field this setter fills. If the field is renamed, both this string
   * and the assignment below must change.
   */
  @InjectedFieldSignature("cz.obdazo.app.main.MainActivity.audiobookDataMigrationManager")
  public static void injectAudiobookDataMigrationManager(MainActivity instance, AudiobookDataMigrationManager audiobookDataMigrationManager) {
    // A direct assignment, so the field in MainActivity must stay non-private.
    instance.audiobookDataMigrationManager = audiobookDataMigrationManager;
  }

  @InjectedFieldSignature("cz.obdazo.app.main.MainActivity.mainActivityFlavorBehavior")
  public static void injectMainActivityFlavorBehavior(MainActivity instance, MainActivityFlavorBehavior mainActivityFlavorBehavior) {
    instance.mainActivityFlavorBehavior = mainActivityFlavorBehavior;
  }

  @InjectedFieldSignature("cz.obdazo.app.main.MainActivity.authenticationFlavorBehaviour")
  public static void injectAuthenticationFlavorBehaviour(MainActivity instance, AuthenticationFlavorBehaviour authenticationFlavorBehaviour) {
    instance.authenticationFlavorBehaviour = authenticationFlavorBehaviour;
  }
}
