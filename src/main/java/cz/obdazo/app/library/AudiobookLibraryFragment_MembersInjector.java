/*
 * Fills the injected fields of an AudiobookLibraryFragment. Three providers supply a
 * UserRepository, a DigiApi and a MediaItemDataUpdateEventUseCase. injectMembers sets the two
 * base-class fields through BaseFragment_MembersInjector, then the fragment's own use-case field
 * through the static helper. create is the only way to build an instance, because the constructor
 * is private.
 */
package cz.obdazo.app.library;

import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase;
import cz.obdazo.app.BaseFragment_MembersInjector;
import cz.obdazo.app.data.DigiApi;
import cz.obdazo.app.user.domain.UserRepository;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class AudiobookLibraryFragment_MembersInjector implements MembersInjector<AudiobookLibraryFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DigiApi> digiApiProvider;

  private final Provider<MediaItemDataUpdateEventUseCase> dataUpdateEventUseCaseProvider;

  private AudiobookLibraryFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<DigiApi> digiApiProvider,
      Provider<MediaItemDataUpdateEventUseCase> dataUpdateEventUseCaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.digiApiProvider = digiApiProvider;
    this.dataUpdateEventUseCaseProvider = dataUpdateEventUseCaseProvider;
  }

  @Override
  public void injectMembers(AudiobookLibraryFragment instance) {
    // Base-class fields are set first, then this class's own field. Each provider is asked once
    // per injectMembers call.
    BaseFragment_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BaseFragment_MembersInjector.injectDigiApi(instance, digiApiProvider.get());
    injectDataUpdateEventUseCase(instance, dataUpdateEventUseCaseProvider.get());
  }

  public static MembersInjector<AudiobookLibraryFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<DigiApi> digiApiProvider,
      Provider<MediaItemDataUpdateEventUseCase> dataUpdateEventUseCaseProvider) {
    return new AudiobookLibraryFragment_MembersInjector(userRepositoryProvider, digiApiProvider, dataUpdateEventUseCaseProvider);
  }

  @InjectedFieldSignature("cz.obdazo.app.library.AudiobookLibraryFragment.dataUpdateEventUseCase")
  public static void injectDataUpdateEventUseCase(AudiobookLibraryFragment instance, MediaItemDataUpdateEventUseCase dataUpdateEventUseCase) {
    // Assigns the field directly, which requires it to be visible from this package.
    instance.dataUpdateEventUseCase = dataUpdateEventUseCase;
  }
}
