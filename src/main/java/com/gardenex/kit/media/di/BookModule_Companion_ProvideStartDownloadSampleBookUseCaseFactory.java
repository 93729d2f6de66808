/*
 * Dagger factory that produces the StartDownloadBookMediaItemUseCase used for sample books. It
 * draws a file storage repository, the use case that starts background downloads and the use case
 * that stores media items from three providers. It passes them, in that order, to
 * BookModule.Companion.provideStartDownloadSampleBookUseCase. The qualifiers bind the result as
 * StartDownloadSampleBookUseCase and pick the SampleBookFileStorageRepository binding for storage.
 * The factory holds no result between calls.
 */
package com.gardenex.kit.media.di;

import com.gardenex.kit.media.domain.book.usecase.StartDownloadBookMediaItemUseCase;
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
    "com.gardenex.kit.media.di.StartDownloadSampleBookUseCase",
    "com.gardenex.kit.media.di.SampleBookFileStorageRepository"
})
@DaggerGenerated
public final class BookModule_Companion_ProvideStartDownloadSampleBookUseCaseFactory implements Factory<StartDownloadBookMediaItemUseCase> {
  // This provider is resolved under the sample-book qualifier, not the full-book one.
  private final Provider<FileStorageRepository> fileStorageRepositoryProvider;

  private final Provider<StartMediaItemBackgroundDownloadUseCase> startMediaItemBackgroundDownloadUseCaseProvider;

  private final Provider<StoreMediaItemUseCase> storeMediaItemUseCaseProvider;

  private BookModule_Companion_ProvideStartDownloadSampleBookUseCaseFactory(
      Provider<FileStorageRepository> fileStorageRepositoryProvider,
      Provider<StartMediaItemBackgroundDownloadUseCase> startMediaItemBackgroundDownloadUseCaseProvider,
      Provider<StoreMediaItemUseCase> storeMediaItemUseCaseProvider) {
    this.fileStorageRepositoryProvider = fileStorageRepositoryProvider;
    this.startMediaItemBackgroundDownloadUseCaseProvider = startMediaItemBackgroundDownloadUseCaseProvider;
    this.storeMediaItemUseCaseProvider = storeMediaItemUseCaseProvider;
  }

  @Override
  public StartDownloadBookMediaItemUseCase get() {
    // The providers are resolved left to right: storage, background download, then store. Any
    // exception from one provider stops the call before the later providers run.
    return provideStartDownloadSampleBookUseCase(fileStorageRepositoryProvider.get(), startMediaItemBackgroundDownloadUseCaseProvider.get(), storeMediaItemUseCaseProvider.get());
  }

  // The constructor is private, so this is the only way to build the factory. The three providers
  // are stored unresolved.
  public static BookModule_Companion_ProvideStartDownloadSampleBookUseCaseFactory create(
      Provider<FileStorageRepository> fileStorageRepositoryProvider,
      Provider<StartMediaItemBackgroundDownloadUseCase> startMediaItemBackgroundDownloadUseCaseProvider,
      Provider<StoreMediaItemUseCase> storeMediaItemUseCaseProvider) {
    return new BookModule_Companion_ProvideStartDownloadSampleBookUseCaseFactory(fileStorageRepositoryProvider, startMediaItemBackgroundDownloadUseCaseProvider, storeMediaItemUseCaseProvider);
  }

  // Passes the arguments to the module in the same order as get. A null return throws
  // NullPointerException through checkNotNullFromProvides.
  public static StartDownloadBookMediaItemUseCase provideStartDownloadSampleBookUseCase(
      FileStorageRepository fileStorageRepository,
      StartMediaItemBackgroundDownloadUseCase startMediaItemBackgroundDownloadUseCase,
      StoreMediaItemUseCase storeMediaItemUseCase) {
    return Preconditions.checkNotNullFromProvides(BookModule.Companion.provideStartDownloadSampleBookUseCase(fileStorageRepository, startMediaItemBackgroundDownloadUseCase, storeMediaItemUseCase));
  }
}
