/*
 * Dagger factory for AudiobookRepositoryImpl, whose single dependency is the use case that fetches
 * an audiobook media item. Each get() resolves that use case from its provider and passes it to
 * the constructor. create() only stores the provider, and newInstance() skips it entirely.
 */
package cz.obdazo.app.audiobook.data.repository;

import com.gardenex.kit.media.domain.audiobook.usecase.GetAudiobookMediaItemUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudiobookRepositoryImpl_Factory implements Factory<AudiobookRepositoryImpl> {
  private final Provider<GetAudiobookMediaItemUseCase> getAudiobookMediaItemUseCaseProvider;

  private AudiobookRepositoryImpl_Factory(Provider<GetAudiobookMediaItemUseCase> getAudiobookMediaItemUseCaseProvider) {
    this.getAudiobookMediaItemUseCaseProvider = getAudiobookMediaItemUseCaseProvider;
  }

  @Override
  public AudiobookRepositoryImpl get() {
    // A new repository is made on each call; this factory keeps no instance of its own.
    return newInstance(getAudiobookMediaItemUseCaseProvider.get());
  }

  public static AudiobookRepositoryImpl_Factory create(Provider<GetAudiobookMediaItemUseCase> getAudiobookMediaItemUseCaseProvider) {
    return new AudiobookRepositoryImpl_Factory(getAudiobookMediaItemUseCaseProvider);
  }

  public static AudiobookRepositoryImpl newInstance(GetAudiobookMediaItemUseCase getAudiobookMediaItemUseCase) {
    return new AudiobookRepositoryImpl(getAudiobookMediaItemUseCase);
  }
}
