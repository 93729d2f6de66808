/*
 * Builds AudiobookPlayerContainerFragmentViewModel for Dagger from one provider of the media-kit
 * repository. create wraps the provider once, and every get call asks the provider for a
 * repository and passes it to newInstance, which calls the constructor.
 */
package cz.obdazo.app.audiobook.presentation.viewmodel.player;

import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudiobookPlayerContainerFragmentViewModel_Factory implements Factory<AudiobookPlayerContainerFragmentViewModel> {
  private final Provider<AudiobookPlayerMediaKitRepository> playerMediaKitRepositoryProvider;

  private AudiobookPlayerContainerFragmentViewModel_Factory(Provider<AudiobookPlayerMediaKitRepository> playerMediaKitRepositoryProvider) {
    this.playerMediaKitRepositoryProvider = playerMediaKitRepositoryProvider;
  }

  @Override
  public AudiobookPlayerContainerFragmentViewModel get() {
    // Each call fetches the repository anew, so whether view models share one repository depends
    // on the provider's own scope, not on this factory.
    return newInstance(playerMediaKitRepositoryProvider.get());
  }

  public static AudiobookPlayerContainerFragmentViewModel_Factory create(Provider<AudiobookPlayerMediaKitRepository> playerMediaKitRepositoryProvider) {
    return new AudiobookPlayerContainerFragmentViewModel_Factory(playerMediaKitRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the view model without going through a
   * provider.
   */
  public static AudiobookPlayerContainerFragmentViewModel newInstance(AudiobookPlayerMediaKitRepository playerMediaKitRepository) {
    return new AudiobookPlayerContainerFragmentViewModel(playerMediaKitRepository);
  }
}
