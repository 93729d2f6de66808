/*
 * Dagger factory that produces the StartDownloadMagazineMediaItemUseCase for full magazines. It
 * draws a file storage repository, the use case that starts background downloads and the use case
 * that stores media items from their providers. It passes them in that order to
 * MagazineModule.Companion.provideStartDownloadMagazineUseCase. The qualifiers bind the result as
 * StartDownloadFullMagazineUseCase and take the MagazineFileStorageRepository binding for storage.
 * The factory is unscoped, so each get calls the module once more.
 */
package com.gardenex.kit.media.di;

import com.gardenex.kit.media.domain.magazine.usecase.StartDownloadMagazineMediaItemUseCase;
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository;
import com.gardenex.kit.media.domain.shared.usecase.StartMediaItemBackgroundDownloadUseCase;
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({
    "com.gardenex.kit.media.di.StartDownloadFullMagazineUseCase",
    "com.gardenex.kit.media.di.MagazineFileStorageRepository"
})
@DaggerGenerated
public final class MagazineModule_Companion_ProvideStartDownloadMagazineUseCaseFactory implements Factory<StartDownloadMagazineMediaItemUseCase> {
  // Resolved under MagazineFileStorageRepository, which is what separates this factory from the
  // sample-magazine variant.
  private final Provider<FileStorageRepository> fileStorageRepositoryProvider;

  private final Provider<StartMediaItemBackgroundDownloadUseCase> startMediaItemBackgroundDownloadUseCaseProvider;

  private final Provider<StoreMediaItemUseCase> storeMediaItemUseCaseProvider;

  private MagazineModule_Companion_ProvideStartDownloadMagazineUseCaseFactory(
      Provider<FileStorageRepository> fileStorageRepositoryProvider,
      Provider<StartMediaItemBackgroundDownloadUseCase> startMediaItemBackgroundDownloadUseCaseProvider,
      Provider<StoreMediaItemUseCase> storeMediaItemUseCaseProvider) {
    this.fileStorageRepositoryProvider = fileStorageRepositoryProvider;
    this.startMediaItemBackgroundDownloadUseCaseProvider = startMediaItemBackgroundDownloadUseCaseProvider;
    this.storeMediaItemUseCaseProvider = storeMediaItemUseCaseProvider;
  }

  @Override
  public StartDownloadMagazineMediaItemUseCase get() {
    // Order of resolution: storage, background download, then store. A null module result throws
    // NullPointerException in checkNotNullFromProvides.
    return provideStartDownloadMagazineUseCase(fileStorageRepositoryProvider.get(), startMediaItemBackgroundDownloadUseCaseProvider.get(), storeMediaItemUseCaseProvider.get());
  }

  // The constructor is private, so this is the only way to build the factory. It keeps the three
  // providers without calling any of them.
  public static MagazineModule_Companion_ProvideStartDownloadMagazineUseCaseFactory create(
      Provider<FileStorageRepository> fileStorageRepositoryProvider,
      Provider<StartMediaItemBackgroundDownloadUseCase> startMediaItemBackgroundDownloadUseCaseProvider,
      Provider<StoreMediaItemUseCase> storeMediaItemUseCaseProvider) {
    return new MagazineModule_Companion_ProvideStartDownloadMagazineUseCaseFactory(fileStorageRepositoryProvider, startMediaItemBackgroundDownloadUseCaseProvider, storeMediaItemUseCaseProvider);
  }

  // Direct path for callers already holding the three dependencies. The argument order and the
  // null check match get.
  public static StartDownloadMagazineMediaItemUseCase provideStartDownloadMagazineUseCase(
      FileStorageRepository fileStorageRepository,
      StartMediaItemBackgroundDownloadUseCase startMediaItemBackgroundDownloadUseCase,
      StoreMediaItemUseCase storeMediaItemUseCase) {
    return Preconditions.checkNotNullFromProvides(MagazineModule.Companion.provideStartDownloadMagazineUseCase(fileStorageRepository, startMediaItemBackgroundDownloadUseCase, storeMediaItemUseCase));
  }
}
