/*
 * Fills the injected fields of a BooksLibraryFragment. Three providers supply a UserRepository, a
 * DigiApi and a MediaItemDataUpdateEventUseCase. injectMembers sets the two BaseFragment fields
 * through BaseFragment_MembersInjector, then its own use-case field through the static helper.
 * Instances come only from create, because the constructor is private.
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
public final class BooksLibraryFragment_MembersInjector implements MembersInjector<BooksLibraryFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DigiApi> digiApiProvider;

  private final Provider<MediaItemDataUpdateEventUseCase> dataUpdateEventUseCaseProvider;

  private BooksLibraryFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<DigiApi> digiApiProvider,
      Provider<MediaItemDataUpdateEventUseCase> dataUpdateEventUseCaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.digiApiProvider = digiApiProvider;
    this.dataUpdateEventUseCaseProvider = dataUpdateEventUseCaseProvider;
  }

  @Override
  public void injectMembers(BooksLibraryFragment instance) {
    // The BaseFragment fields are filled before the subclass field. Each provider is queried once
    // per injectMembers call.
    BaseFragment_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BaseFragment_MembersInjector.injectDigiApi(instance, digiApiProvider.get());
    injectDataUpdateEventUseCase(instance, dataUpdateEventUseCaseProvider.get());
  }

  public static MembersInjector<BooksLibraryFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<DigiApi> digiApiProvider,
      Provider<MediaItemDataUpdateEventUseCase> dataUpdateEventUseCaseProvider) {
    return new BooksLibraryFragment_MembersInjector(userRepositoryProvider, digiApiProvider, dataUpdateEventUseCaseProvider);
  }

  @InjectedFieldSignature("cz.obdazo.app.library.BooksLibraryFragment.dataUpdateEventUseCase")
  public static void injectDataUpdateEventUseCase(BooksLibraryFragment instance, MediaItemDataUpdateEventUseCase dataUpdateEventUseCase) {
    // Direct field assignment, so the field must be accessible from this package.
    instance.dataUpdateEventUseCase = dataUpdateEventUseCase;
  }
}
