/*
 * Dagger factory that produces the IsMagazineMediaItemDownloadedUseCase for full magazines. It
 * collects the persistent-data repository, the background downloader and the file storage
 * repository qualified as MagazineFileStorageRepository. It passes all three to
 * MagazineModule.Companion.provideIsMagazineDownloadedUseCase, and the result is bound under
 * IsFullMagazineDownloadedUseCase. Unlike the book checks, this one also takes the persistent-data
 * repository. Because the scope metadata is empty, every get asks the module again.
 */
package com.gardenex.kit.media.di;

import com.gardenex.downloader2.domain.BackgroundDownloader;
import com.gardenex.kit.media.domain.magazine.usecase.IsMagazineMediaItemDownloadedUseCase;
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository;
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({
    "com.gardenex.kit.media.di.IsFullMagazineDownloadedUseCase",
    "com.gardenex.kit.media.di.MagazineFileStorageRepository"
})
@DaggerGenerated
public final class MagazineModule_Companion_ProvideIsMagazineDownloadedUseCaseFactory implements Factory<IsMagazineMediaItemDownloadedUseCase> {
  // Unlike the book download checks, the magazine check also depends on the persistent-data
  // repository.
  private final Provider<MediaItemPersistentDataRepository> persistentDataRepositoryProvider;

  private final Provider<BackgroundDownloader> backgroundDownloaderProvider;

  private final Provider<FileStorageRepository> fileStorageRepositoryProvider;

  private MagazineModule_Companion_ProvideIsMagazineDownloadedUseCaseFactory(
      Provider<MediaItemPersistentDataRepository> persistentDataRepositoryProvider,
      Provider<BackgroundDownloader> backgroundDownloaderProvider,
      Provider<FileStorageRepository> fileStorageRepositoryProvider) {
    this.persistentDataRepositoryProvider = persistentDataRepositoryProvider;
    this.backgroundDownloaderProvider = backgroundDownloaderProvider;
    this.fileStorageRepositoryProvider = fileStorageRepositoryProvider;
  }

  @Override
  public IsMagazineMediaItemDownloadedUseCase get() {
    // The providers are resolved in argument order: repository, downloader, then storage. A null
    // result throws NullPointerException inside checkNotNullFromProvides.
    return provideIsMagazineDownloadedUseCase(persistentDataRepositoryProvider.get(), backgroundDownloaderProvider.get(), fileStorageRepositoryProvider.get());
  }

  // Only stores the three providers. Because the constructor is private, this method is the sole
  // way to create the factory.
  public static MagazineModule_Companion_ProvideIsMagazineDownloadedUseCaseFactory create(
      Provider<MediaItemPersistentDataRepository> persistentDataRepositoryProvider,
      Provider<BackgroundDownloader> backgroundDownloaderProvider,
      Provider<FileStorageRepository> fileStorageRepositoryProvider) {
    return new MagazineModule_Companion_ProvideIsMagazineDownloadedUseCaseFactory(persistentDataRepositoryProvider, backgroundDownloaderProvider, fileStorageRepositoryProvider);
  }

  // Lets callers supply the three dependencies directly while keeping the same null check as get.
  public static IsMagazineMediaItemDownloadedUseCase provideIsMagazineDownloadedUseCase(
      MediaItemPersistentDataRepository persistentDataRepository,
      BackgroundDownloader backgroundDownloader,
      FileStorageRepository fileStorageRepository) {
    return Preconditions.checkNotNullFromProvides(MagazineModule.Companion.provideIsMagazineDownloadedUseCase(persistentDataRepository, backgroundDownloader, fileStorageRepository));
  }
}
