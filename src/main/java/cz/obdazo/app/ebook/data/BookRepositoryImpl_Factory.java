/*
 * Builds BookRepositoryImpl from ten dependencies: open, check-downloaded and start-download use
 * cases in full and sample variants, a delete use case, a downloaded-books query, the
 * BackgroundDownloader and the media-item update-event use case. create() stores one provider per
 * dependency. get() resolves all ten in constructor order and passes them to newInstance. Three
 * types occur twice, so the position of each argument, not its type, decides which parameter it
 * fills.
 */
package cz.obdazo.app.ebook.data;

import com.gardenex.downloader2.domain.BackgroundDownloader;
import com.gardenex.kit.media.domain.book.usecase.StartDownloadBookMediaItemUseCase;
import com.gardenex.kit.media.domain.shared.usecase.DeleteTextMediaItemUseCase;
import com.gardenex.kit.media.domain.shared.usecase.GetDownloadedTextMediaItemsUseCase;
import com.gardenex.kit.media.domain.shared.usecase.IsTextMediaItemDownloadedUseCase;
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase;
import cz.obdazo.app.ebook.domain.usecase.OpenBookUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * These qualifiers let the component supply distinct bindings for parameters that share a type,
 * such as the full and sample OpenBookUseCase. BackgroundDownloader and the update-event use case
 * have no qualifier and take the default bindings of their types.
 */
@ScopeMetadata
@QualifierMetadata({
    "cz.obdazo.app.ebook.OpenFullBookUseCase",
    "cz.obdazo.app.ebook.OpenSampleBookUseCase",
    "com.gardenex.kit.media.di.DeleteBookUseCase",
    "com.gardenex.kit.media.di.IsFullBookDownloadedUseCase",
    "com.gardenex.kit.media.di.GetDownloadedBooksUseCase",
    "com.gardenex.kit.media.di.StartDownloadFullBookUseCase",
    "com.gardenex.kit.media.di.IsSampleBookDownloadedUseCase",
    "com.gardenex.kit.media.di.StartDownloadSampleBookUseCase"
})
@DaggerGenerated
public final class BookRepositoryImpl_Factory implements Factory<BookRepositoryImpl> {
  // This is the full-book opener. It has the same type as the next field, so only its position in
  // the constructor separates the two.
  private final Provider<OpenBookUseCase> openBookUseCaseProvider;

  private final Provider<OpenBookUseCase> openSampleBookUseCaseProvider;

  private final Provider<DeleteTextMediaItemUseCase> deleteBookUseCaseProvider;

  // Pairs with isSampleBookDownloadedUseCaseProvider, which has the same type. Exchanging the two
  // still compiles but answers the full-book check with the sample-book binding.
  private final Provider<IsTextMediaItemDownloadedUseCase> isBookDownloadedUseCaseProvider;

  private final Provider<GetDownloadedTextMediaItemsUseCase> getDownloadedBooksUseCaseProvider;

  // The same pairing rule applies with startDownloadSampleBookUseCaseProvider: the type alone
  // cannot keep the full and sample downloads apart.
  private final Provider<StartDownloadBookMediaItemUseCase> startDownloadBookUseCaseProvider;

  private final Provider<IsTextMediaItemDownloadedUseCase> isSampleBookDownloadedUseCaseProvider;

  private final Provider<StartDownloadBookMediaItemUseCase> startDownloadSampleBookUseCaseProvider;

  private final Provider<BackgroundDownloader> backgroundDownloaderProvider;

  private final Provider<MediaItemDataUpdateEventUseCase> dataUpdateEventUseCaseProvider;

  // The constructor only stores providers; no dependency is created until get().
  private BookRepositoryImpl_Factory(Provider<OpenBookUseCase> openBookUseCaseProvider, Provider<OpenBookUseCase> openSampleBookUseCaseProvider, Provider<DeleteTextMediaItemUseCase> deleteBookUseCaseProvider, Provider<IsTextMediaItemDownloadedUseCase> isBookDownloadedUseCaseProvider, Provider<GetDownloadedTextMediaItemsUseCase> getDownloadedBooksUseCaseProvider, Provider<StartDownloadBookMediaItemUseCase> startDownloadBookUseCaseProvider, Provider<IsTextMediaItemDownloadedUseCase> isSampleBookDownloadedUseCaseProvider, Provider<StartDownloadBookMediaItemUseCase> startDownloadSampleBookUseCaseProvider, Provider<BackgroundDownloader> backgroundDownloaderProvider, Provider<MediaItemDataUpdateEventUseCase> dataUpdateEventUseCaseProvider) {
    this.openBookUseCaseProvider = openBookUseCaseProvider;
    this.openSampleBookUseCaseProvider = openSampleBookUseCaseProvider;
    this.deleteBookUseCaseProvider = deleteBookUseCaseProvider;
    this.isBookDownloadedUseCaseProvider = isBookDownloadedUseCaseProvider;
    this.getDownloadedBooksUseCaseProvider = getDownloadedBooksUseCaseProvider;
    this.startDownloadBookUseCaseProvider = startDownloadBookUseCaseProvider;
    this.isSampleBookDownloadedUseCaseProvider = isSampleBookDownloadedUseCaseProvider;
    this.startDownloadSampleBookUseCaseProvider = startDownloadSampleBookUseCaseProvider;
    this.backgroundDownloaderProvider = backgroundDownloaderProvider;
    this.dataUpdateEventUseCaseProvider = dataUpdateEventUseCaseProvider;
  }

  @Override
  public BookRepositoryImpl get() {
    // Example: passing isSampleBookDownloadedUseCaseProvider.get() fourth and
    // isBookDownloadedUseCaseProvider.get() seventh would still compile, since both are
    // IsTextMediaItemDownloadedUseCase. The repository would then get the sample check where it
    // expects the full one.
    return newInstance(openBookUseCaseProvider.get(), openSampleBookUseCaseProvider.get(), deleteBookUseCaseProvider.get(), isBookDownloadedUseCaseProvider.get(), getDownloadedBooksUseCaseProvider.get(), startDownloadBookUseCaseProvider.get(), isSampleBookDownloadedUseCaseProvider.get(), startDownloadSampleBookUseCaseProvider.get(), backgroundDownloaderProvider.get(), dataUpdateEventUseCaseProvider.get());
  }

  // Takes the providers in constructor order, so callers must also place each full variant before
  // its sample variant.
  public static BookRepositoryImpl_Factory create(Provider<OpenBookUseCase> openBookUseCaseProvider, Provider<OpenBookUseCase> openSampleBookUseCaseProvider, Provider<DeleteTextMediaItemUseCase> deleteBookUseCaseProvider, Provider<IsTextMediaItemDownloadedUseCase> isBookDownloadedUseCaseProvider, Provider<GetDownloadedTextMediaItemsUseCase> getDownloadedBooksUseCaseProvider, Provider<StartDownloadBookMediaItemUseCase> startDownloadBookUseCaseProvider, Provider<IsTextMediaItemDownloadedUseCase> isSampleBookDownloadedUseCaseProvider, Provider<StartDownloadBookMediaItemUseCase> startDownloadSampleBookUseCaseProvider, Provider<BackgroundDownloader> backgroundDownloaderProvider, Provider<MediaItemDataUpdateEventUseCase> dataUpdateEventUseCaseProvider) {
    return new BookRepositoryImpl_Factory(openBookUseCaseProvider, openSampleBookUseCaseProvider, deleteBookUseCaseProvider, isBookDownloadedUseCaseProvider, getDownloadedBooksUseCaseProvider, startDownloadBookUseCaseProvider, isSampleBookDownloadedUseCaseProvider, startDownloadSampleBookUseCaseProvider, backgroundDownloaderProvider, dataUpdateEventUseCaseProvider);
  }

  // Each call yields a new BookRepositoryImpl, so a single shared repository has to come from
  // scoping outside this factory.
  public static BookRepositoryImpl newInstance(OpenBookUseCase openBookUseCase, OpenBookUseCase openSampleBookUseCase, DeleteTextMediaItemUseCase deleteBookUseCase, IsTextMediaItemDownloadedUseCase isBookDownloadedUseCase, GetDownloadedTextMediaItemsUseCase getDownloadedBooksUseCase, StartDownloadBookMediaItemUseCase startDownloadBookUseCase, IsTextMediaItemDownloadedUseCase isSampleBookDownloadedUseCase, StartDownloadBookMediaItemUseCase startDownloadSampleBookUseCase, BackgroundDownloader backgroundDownloader, MediaItemDataUpdateEventUseCase dataUpdateEventUseCase) {
    return new BookRepositoryImpl(openBookUseCase, openSampleBookUseCase, deleteBookUseCase, isBookDownloadedUseCase, getDownloadedBooksUseCase, startDownloadBookUseCase, isSampleBookDownloadedUseCase, startDownloadSampleBookUseCase, backgroundDownloader, dataUpdateEventUseCase);
  }
}
