/*
 * Builds AudiobookPlayerScreenViewModel for Dagger from two providers, one for the player
 * controller and one for the media-kit repository. create stores both. Each get call asks each
 * provider for a value, in constructor order, and hands them to newInstance, which calls the
 * constructor.
 */
package cz.obdazo.app.audiobook.presentation.viewmodel.player;

import com.gardenex.audiobooks.player.domain.AudiobookPlayerController;
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudiobookPlayerScreenViewModel_Factory implements Factory<AudiobookPlayerScreenViewModel> {
  private final Provider<AudiobookPlayerController> playerControllerProvider;

  private final Provider<AudiobookPlayerMediaKitRepository> playerMediaKitRepositoryProvider;

  private AudiobookPlayerScreenViewModel_Factory(Provider<AudiobookPlayerController> playerControllerProvider, Provider<AudiobookPlayerMediaKitRepository> playerMediaKitRepositoryProvider) {
    this.playerControllerProvider = playerControllerProvider;
    this.playerMediaKitRepositoryProvider = playerMediaKitRepositoryProvider;
  }

  @Override
  public AudiobookPlayerScreenViewModel get() {
    // The controller is fetched before the repository. Each view model triggers a fresh call to
    // each provider, so sharing follows the providers' scopes.
    return newInstance(playerControllerProvider.get(), playerMediaKitRepositoryProvider.get());
  }

  public static AudiobookPlayerScreenViewModel_Factory create(Provider<AudiobookPlayerController> playerControllerProvider, Provider<AudiobookPlayerMediaKitRepository> playerMediaKitRepositoryProvider) {
    return new AudiobookPlayerScreenViewModel_Factory(playerControllerProvider, playerMediaKitRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies; the arguments reach
   * the constructor in the same order as the providers.
   */
  public static AudiobookPlayerScreenViewModel newInstance(AudiobookPlayerController playerController, AudiobookPlayerMediaKitRepository playerMediaKitRepository) {
    return new AudiobookPlayerScreenViewModel(playerController, playerMediaKitRepository);
  }
}
