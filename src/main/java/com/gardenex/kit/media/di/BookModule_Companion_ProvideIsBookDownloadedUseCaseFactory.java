/*
 * Dagger factory that produces the IsTextMediaItemDownloadedUseCase for full books. It combines
 * the background downloader with the file storage repository qualified as
 * BookFileStorageRepository, and passes both to
 * BookModule.Companion.provideIsBookDownloadedUseCase. The result is bound under
 * IsFullBookDownloadedUseCase. The factory caches nothing, so each get reaches both providers and
 * the module again.
 */
package com.gardenex.kit.media.di;

import com.gardenex.downloader2.domain.BackgroundDownloader;
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository;
import com.gardenex.kit.media.domain.shared.usecase.IsTextMediaItemDownloadedUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({
    "com.gardenex.kit.media.di.IsFullBookDownloadedUseCase",
    "com.gardenex.kit.media.di.BookFileStorageRepository"
})
@DaggerGenerated
public final class BookModule_Companion_ProvideIsBookDownloadedUseCaseFactory implements Factory<IsTextMediaItemDownloadedUseCase> {
  private final Provider<BackgroundDownloader> backgroundDownloaderProvider;

  private final Provider<FileStorageRepository> fileStorageRepositoryProvider;

  private BookModule_Companion_ProvideIsBookDownloadedUseCaseFactory(
      Provider<BackgroundDownloader> backgroundDownloaderProvider,
      Provider<FileStorageRepository> fileStorageRepositoryProvider) {
    this.backgroundDownloaderProvider = backgroundDownloaderProvider;
    this.fileStorageRepositoryProvider = fileStorageRepositoryProvider;
  }

  @Override
  public IsTextMediaItemDownloadedUseCase get() {
    // The downloader provider runs before the repository provider. A null from the module makes
    // checkNotNullFromProvides throw NullPointerException.
    return provideIsBookDownloadedUseCase(backgroundDownloaderProvider.get(), fileStorageRepositoryProvider.get());
  }

  // The providers are only stored here, so building the factory has no side effects until get is
  // called.
  public static BookModule_Companion_ProvideIsBookDownloadedUseCaseFactory create(
      Provider<BackgroundDownloader> backgroundDownloaderProvider,
      Provider<FileStorageRepository> fileStorageRepositoryProvider) {
    return new BookModule_Companion_ProvideIsBookDownloadedUseCaseFactory(backgroundDownloaderProvider, fileStorageRepositoryProvider);
  }

  // Performs the same null-checked module call as get, but for callers that already hold the
  // downloader and the repository.
  public static IsTextMediaItemDownloadedUseCase provideIsBookDownloadedUseCase(
      BackgroundDownloader backgroundDownloader,
      FileStorageRepository fileStorageRepository) {
    return Preconditions.checkNotNullFromProvides(BookModule.Companion.provideIsBookDownloadedUseCase(backgroundDownloader, fileStorageRepository));
  }
}
