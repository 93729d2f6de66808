/*
 * Fills the injected fields of a DownloadedFragment from six providers. injectMembers first sets
 * the two fields declared on the base fragment through BaseFragment_MembersInjector. It then sets
 * the four fields of DownloadedFragment through the static inject methods, which assign the fields
 * directly and so need them to be non-private. create() captures the providers once, and each
 * injectMembers call resolves them again, so the instances a fragment receives depend on the scope
 * of each binding.
 */
package cz.obdazo.app.downloaded;

import com.gardenex.kit.media.domain.audiobook.usecase.DeleteAudiobookMediaItemUseCase;
import cz.obdazo.app.BaseFragment_MembersInjector;
import cz.obdazo.app.audiobook.domain.PlayAudiobookUseCase;
import cz.obdazo.app.data.DigiApi;
import cz.obdazo.app.ebook.domain.repository.BookRepository;
import cz.obdazo.app.magazine.domain.repository.MagazineRepository;
import cz.obdazo.app.user.domain.UserRepository;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * The qualifier metadata is empty because none of the six injected fields is qualified.
 */
@QualifierMetadata
@DaggerGenerated
public final class DownloadedFragment_MembersInjector implements MembersInjector<DownloadedFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DigiApi> digiApiProvider;

  private final Provider<BookRepository> bookRepositoryProvider;

  private final Provider<MagazineRepository> magazineRepositoryProvider;

  private final Provider<DeleteAudiobookMediaItemUseCase> deleteAudiobookMediaItemUseCaseProvider;

  private final Provider<PlayAudiobookUseCase> playAudiobookUseCaseProvider;

  /**
   * Each provider backs exactly one field. The constructor only stores them, so nothing is
   * resolved until injectMembers runs.
   */
  private DownloadedFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<DigiApi> digiApiProvider,
      Provider<BookRepository> bookRepositoryProvider,
      Provider<MagazineRepository> magazineRepositoryProvider,
      Provider<DeleteAudiobookMediaItemUseCase> deleteAudiobookMediaItemUseCaseProvider,
      Provider<PlayAudiobookUseCase> playAudiobookUseCaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.digiApiProvider = digiApiProvider;
    this.bookRepositoryProvider = bookRepositoryProvider;
    this.magazineRepositoryProvider = magazineRepositoryProvider;
    this.deleteAudiobookMediaItemUseCaseProvider = deleteAudiobookMediaItemUseCaseProvider;
    this.playAudiobookUseCaseProvider = playAudiobookUseCaseProvider;
  }

  @Override
  public void injectMembers(DownloadedFragment instance) {
    // Base-class fields go first, through the base class's own injector, so that logic is not
    // duplicated here.
    BaseFragment_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BaseFragment_MembersInjector.injectDigiApi(instance, digiApiProvider.get());
    // The remaining assignments are independent of one another, so their order has no effect on
    // the result.
    injectBookRepository(instance, bookRepositoryProvider.get());
    injectMagazineRepository(instance, magazineRepositoryProvider.get());
    injectDeleteAudiobookMediaItemUseCase(instance, deleteAudiobookMediaItemUseCaseProvider.get());
    injectPlayAudiobookUseCase(instance, playAudiobookUseCaseProvider.get());
  }

  /**
   * Returns the MembersInjector interface type, so callers see only injectMembers and not the
   * static per-field helpers.
   */
  public static MembersInjector<DownloadedFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<DigiApi> digiApiProvider,
      Provider<BookRepository> bookRepositoryProvider,
      Provider<MagazineRepository> magazineRepositoryProvider,
      Provider<DeleteAudiobookMediaItemUseCase> deleteAudiobookMediaItemUseCaseProvider,
      Provider<PlayAudiobookUseCase> playAudiobookUseCaseProvider) {
    return new DownloadedFragment_MembersInjector(userRepositoryProvider, digiApiProvider, bookRepositoryProvider, magazineRepositoryProvider, deleteAudiobookMediaItemUseCaseProvider, playAudiobookUseCaseProvider);
  }

  /**
   * The annotation names the field this method writes; the three methods below follow the same
   * pattern.
   */
  @InjectedFieldSignature("cz.obdazo.app.downloaded.DownloadedFragment.bookRepository")
  public static void injectBookRepository(DownloadedFragment instance, BookRepository bookRepository) {
    instance.bookRepository = bookRepository;
  }

  @InjectedFieldSignature("cz.obdazo.app.downloaded.DownloadedFragment.magazineRepository")
  public static void injectMagazineRepository(DownloadedFragment instance, MagazineRepository magazineRepository) {
    instance.magazineRepository = magazineRepository;
  }

  @InjectedFieldSignature("cz.obdazo.app.downloaded.DownloadedFragment.deleteAudiobookMediaItemUseCase")
  public static void injectDeleteAudiobookMediaItemUseCase(DownloadedFragment instance, DeleteAudiobookMediaItemUseCase deleteAudiobookMediaItemUseCase) {
    instance.deleteAudiobookMediaItemUseCase = deleteAudiobookMediaItemUseCase;
  }

  @InjectedFieldSignature("cz.obdazo.app.downloaded.DownloadedFragment.playAudiobookUseCase")
  public static void injectPlayAudiobookUseCase(DownloadedFragment instance, PlayAudiobookUseCase playAudiobookUseCase) {
    instance.playAudiobookUseCase = playAudiobookUseCase;
  }
}
