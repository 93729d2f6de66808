/*
 * Dagger factory for PlayAudiobookUseCaseImpl. It supplies the use case that reads the last played
 * position, the media kit player repository, and the use case that plays an audiobook media item.
 * Each get() resolves all three providers and passes them to the constructor in that order,
 * producing a new use case per call. create() only records the providers; nothing is resolved
 * until get() runs.
 */
package cz.obdazo.app.audiobook.data.usecase;

import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository;
import com.gardenex.kit.media.domain.audiobook.usecase.GetLastPlayedPositionUseCase;
import com.gardenex.kit.media.domain.audiobook.usecase.PlayAudiobookMediaItemUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlayAudiobookUseCaseImpl_Factory implements Factory<PlayAudiobookUseCaseImpl> {
  private final Provider<GetLastPlayedPositionUseCase> getLastPlayedPositionUseCaseProvider;

  private final Provider<AudiobookPlayerMediaKitRepository> playerMediaKitRepositoryProvider;

  private final Provider<PlayAudiobookMediaItemUseCase> playAudiobookMediaItemUseCaseProvider;

  private PlayAudiobookUseCaseImpl_Factory(Provider<GetLastPlayedPositionUseCase> getLastPlayedPositionUseCaseProvider, Provider<AudiobookPlayerMediaKitRepository> playerMediaKitRepositoryProvider, Provider<PlayAudiobookMediaItemUseCase> playAudiobookMediaItemUseCaseProvider) {
    this.getLastPlayedPositionUseCaseProvider = getLastPlayedPositionUseCaseProvider;
    this.playerMediaKitRepositoryProvider = playerMediaKitRepositoryProvider;
    this.playAudiobookMediaItemUseCaseProvider = playAudiobookMediaItemUseCaseProvider;
  }

  @Override
  public PlayAudiobookUseCaseImpl get() {
    // The three providers are read left to right, so a provider that throws stops the build before
    // later ones are resolved.
    return newInstance(getLastPlayedPositionUseCaseProvider.get(), playerMediaKitRepositoryProvider.get(), playAudiobookMediaItemUseCaseProvider.get());
  }

  public static PlayAudiobookUseCaseImpl_Factory create(Provider<GetLastPlayedPositionUseCase> getLastPlayedPositionUseCaseProvider, Provider<AudiobookPlayerMediaKitRepository> playerMediaKitRepositoryProvider, Provider<PlayAudiobookMediaItemUseCase> playAudiobookMediaItemUseCaseProvider) {
    return new PlayAudiobookUseCaseImpl_Factory(getLastPlayedPositionUseCaseProvider, playerMediaKitRepositoryProvider, playAudiobookMediaItemUseCaseProvider);
  }

  /**
   * Builds directly from resolved dependencies. Arguments follow the constructor order: position
   * use case, player repository, play use case.
   */
  public static PlayAudiobookUseCaseImpl newInstance(GetLastPlayedPositionUseCase getLastPlayedPositionUseCase, AudiobookPlayerMediaKitRepository playerMediaKitRepository, PlayAudiobookMediaItemUseCase playAudiobookMediaItemUseCase) {
    return new PlayAudiobookUseCaseImpl(getLastPlayedPositionUseCase, playerMediaKitRepository, playAudiobookMediaItemUseCase);
  }
}
