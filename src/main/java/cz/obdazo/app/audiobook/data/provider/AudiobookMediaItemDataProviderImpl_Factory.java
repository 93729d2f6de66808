/*
 * Dagger factory for AudiobookMediaItemDataProviderImpl. It wires the product to the DigiApi
 * client, the UserRepository, and the use cases that store a media item and fetch an audiobook
 * media item. get() asks each of the four providers for a value on every call and hands them to
 * newInstance in constructor order. Any reuse of the product depends on how the component wraps
 * this factory. The constructor is private, so create() is the only way to obtain the factory.
 */
package cz.obdazo.app.audiobook.data.provider;

import com.gardenex.kit.media.domain.audiobook.usecase.GetAudiobookMediaItemUseCase;
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase;
import cz.obdazo.app.data.DigiApi;
import cz.obdazo.app.user.domain.UserRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudiobookMediaItemDataProviderImpl_Factory implements Factory<AudiobookMediaItemDataProviderImpl> {
  private final Provider<DigiApi> digiApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<StoreMediaItemUseCase> storeMediaItemUseCaseProvider;

  private final Provider<GetAudiobookMediaItemUseCase> getAudiobookMediaItemUseCaseProvider;

  private AudiobookMediaItemDataProviderImpl_Factory(Provider<DigiApi> digiApiProvider, Provider<UserRepository> userRepositoryProvider, Provider<StoreMediaItemUseCase> storeMediaItemUseCaseProvider, Provider<GetAudiobookMediaItemUseCase> getAudiobookMediaItemUseCaseProvider) {
    this.digiApiProvider = digiApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.storeMediaItemUseCaseProvider = storeMediaItemUseCaseProvider;
    this.getAudiobookMediaItemUseCaseProvider = getAudiobookMediaItemUseCaseProvider;
  }

  @Override
  public AudiobookMediaItemDataProviderImpl get() {
    // Provider order must match the constructor's parameter order: API, user repository, store use
    // case, get use case.
    return newInstance(digiApiProvider.get(), userRepositoryProvider.get(), storeMediaItemUseCaseProvider.get(), getAudiobookMediaItemUseCaseProvider.get());
  }

  public static AudiobookMediaItemDataProviderImpl_Factory create(Provider<DigiApi> digiApiProvider, Provider<UserRepository> userRepositoryProvider, Provider<StoreMediaItemUseCase> storeMediaItemUseCaseProvider, Provider<GetAudiobookMediaItemUseCase> getAudiobookMediaItemUseCaseProvider) {
    return new AudiobookMediaItemDataProviderImpl_Factory(digiApiProvider, userRepositoryProvider, storeMediaItemUseCaseProvider, getAudiobookMediaItemUseCaseProvider);
  }

  /**
   * Takes already resolved dependencies, so it can build an instance without any providers.
   */
  public static AudiobookMediaItemDataProviderImpl newInstance(DigiApi digiApi, UserRepository userRepository, StoreMediaItemUseCase storeMediaItemUseCase, GetAudiobookMediaItemUseCase getAudiobookMediaItemUseCase) {
    return new AudiobookMediaItemDataProviderImpl(digiApi, userRepository, storeMediaItemUseCase, getAudiobookMediaItemUseCase);
  }
}
