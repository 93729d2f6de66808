/*
 * Dagger factory that produces the IsMagazineMediaItemDownloadedUseCase for sample magazines. It
 * mirrors the full-magazine factory, taking the persistent-data repository, the background
 * downloader and the storage repository qualified as SampleMagazineFileStorageRepository. All
 * three go to MagazineModule.Companion.provideIsSampleMagazineDownloadedUseCase, and the result is
 * bound under IsSampleMagazineDownloadedUseCase. The factory is unscoped and keeps nothing between
 * calls.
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
    "com.gardenex.kit.media.di.IsSampleMagazineDownloadedUseCase",
    "com.gardenex.kit.media.di.SampleMagazineFileStorageRepository"
})
@DaggerGenerated
public final class MagazineModule_Companion_ProvideIsSampleMagazineDownloadedUseCaseFactory implements Factory<IsMagazineMediaItemDownloadedUseCase> {
  private final Provider<MediaItemPersistentDataRepository> persistentDataRepositoryProvider;

  private final Provider<BackgroundDownloader> backgroundDownloaderProvider;

  // Resolved under the sample-magazine qualifier, so this factory works with different storage
  // from the full-magazine check.
  private final Provider<FileStorageRepository> fileStorageRepositoryProvider;

  private MagazineModule_Companion_ProvideIsSampleMagazineDownloadedUseCaseFactory(
      Provider<MediaItemPersistentDataRepository> persistentDataRepositoryProvider,
      Provider<BackgroundDownloader> backgroundDownloaderProvider,
      Provider<FileStorageRepository> fileStorageRepositoryProvider) {
    this.persistentDataRepositoryProvider = persistentDataRepositoryProvider;
    this.backgroundDownloaderProvider = backgroundDownloaderProvider;
    this.fileStorageRepositoryProvider = fileStorageRepositoryProvider;
  }

  @Override
  public IsMagazineMediaItemDownloadedUseCase get() {
    // The three providers are called left to right, and a provider that throws stops the later
    // ones. A null module result makes checkNotNullFromProvides throw NullPointerException.
    return provideIsSampleMagazineDownloadedUseCase(persistentDataRepositoryProvider.get(), backgroundDownloaderProvider.get(), fileStorageRepositoryProvider.get());
  }

  // The constructor is private, so instances come only from here. The providers are kept
  // unresolved until get runs.
  public static MagazineModule_Companion_ProvideIsSampleMagazineDownloadedUseCaseFactory create(
      Provider<MediaItemPersistentDataRepository> persistentDataRepositoryProvider,
      Provider<BackgroundDownloader> backgroundDownloaderProvider,
      Provider<FileStorageRepository> fileStorageRepositoryProvider) {
    return new MagazineModule_Companion_ProvideIsSampleMagazineDownloadedUseCaseFactory(persistentDataRepositoryProvider, backgroundDownloaderProvider, fileStorageRepositoryProvider);
  }

  // Shared by get and by direct callers. Either path fails fast if the module returns null.
  public static IsMagazineMediaItemDownloadedUseCase provideIsSampleMagazineDownloadedUseCase(
      MediaItemPersistentDataRepository persistentDataRepository,
      BackgroundDownloader backgroundDownloader,
      FileStorageRepository fileStorageRepository) {
    return Preconditions.checkNotNullFromProvides(MagazineModule.Companion.provideIsSampleMagazineDownloadedUseCase(persistentDataRepository, backgroundDownloader, fileStorageRepository));
  }
}
