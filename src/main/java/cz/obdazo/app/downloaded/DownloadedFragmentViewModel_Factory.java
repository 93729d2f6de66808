/*
 * Constructs DownloadedFragmentViewModel for Hilt's view-model lookup from five dependencies: the
 * user repository, the media-item update-event use case, the book and magazine repositories, and
 * the downloaded-audiobook use case. create() captures one provider per dependency. get() resolves
 * all five and passes them to newInstance, which calls the constructor directly. Because the
 * factory keeps no instance, every get() produces a fresh view model, and keeping one per screen
 * is left to the caller.
 */
package cz.obdazo.app.downloaded;

import com.gardenex.kit.media.domain.audiobook.usecase.GetAllDownloadedAudiobookMediaItemsUseCase;
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase;
import cz.obdazo.app.ebook.domain.repository.BookRepository;
import cz.obdazo.app.magazine.domain.repository.MagazineRepository;
import cz.obdazo.app.user.domain.UserRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope and qualifier metadata are empty, so the view model is unscoped and none of its five
 * dependencies carries a qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DownloadedFragmentViewModel_Factory implements Factory<DownloadedFragmentViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MediaItemDataUpdateEventUseCase> dataUpdateEventUseCaseProvider;

  private final Provider<BookRepository> bookRepositoryProvider;

  private final Provider<MagazineRepository> magazineRepositoryProvider;

  private final Provider<GetAllDownloadedAudiobookMediaItemsUseCase> getAllDownloadedAudiobookMediaItemsUseCaseProvider;

  private DownloadedFragmentViewModel_Factory(Provider<UserRepository> userRepositoryProvider, Provider<MediaItemDataUpdateEventUseCase> dataUpdateEventUseCaseProvider, Provider<BookRepository> bookRepositoryProvider, Provider<MagazineRepository> magazineRepositoryProvider, Provider<GetAllDownloadedAudiobookMediaItemsUseCase> getAllDownloadedAudiobookMediaItemsUseCaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.dataUpdateEventUseCaseProvider = dataUpdateEventUseCaseProvider;
    this.bookRepositoryProvider = bookRepositoryProvider;
    this.magazineRepositoryProvider = magazineRepositoryProvider;
    this.getAllDownloadedAudiobookMediaItemsUseCaseProvider = getAllDownloadedAudiobookMediaItemsUseCaseProvider;
  }

  @Override
  public DownloadedFragmentViewModel get() {
    // The five values are fetched in the same order as the constructor parameters. Each has a
    // distinct type, so a mismatch fails to compile rather than silently swapping arguments.
    return newInstance(userRepositoryProvider.get(), dataUpdateEventUseCaseProvider.get(), bookRepositoryProvider.get(), magazineRepositoryProvider.get(), getAllDownloadedAudiobookMediaItemsUseCaseProvider.get());
  }

  public static DownloadedFragmentViewModel_Factory create(Provider<UserRepository> userRepositoryProvider, Provider<MediaItemDataUpdateEventUseCase> dataUpdateEventUseCaseProvider, Provider<BookRepository> bookRepositoryProvider, Provider<MagazineRepository> magazineRepositoryProvider, Provider<GetAllDownloadedAudiobookMediaItemsUseCase> getAllDownloadedAudiobookMediaItemsUseCaseProvider) {
    return new DownloadedFragmentViewModel_Factory(userRepositoryProvider, dataUpdateEventUseCaseProvider, bookRepositoryProvider, magazineRepositoryProvider, getAllDownloadedAudiobookMediaItemsUseCaseProvider);
  }

  /**
   * Lets callers that already hold the five dependencies build the view model without going
   * through providers.
   */
  public static DownloadedFragmentViewModel newInstance(UserRepository userRepository, MediaItemDataUpdateEventUseCase dataUpdateEventUseCase, BookRepository bookRepository, MagazineRepository magazineRepository, GetAllDownloadedAudiobookMediaItemsUseCase getAllDownloadedAudiobookMediaItemsUseCase) {
    return new DownloadedFragmentViewModel(userRepository, dataUpdateEventUseCase, bookRepository, magazineRepository, getAllDownloadedAudiobookMediaItemsUseCase);
  }
}
