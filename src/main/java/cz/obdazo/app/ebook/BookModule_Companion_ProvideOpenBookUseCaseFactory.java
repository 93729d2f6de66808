/*
 * Provides the OpenBookUseCase qualified as OpenFullBookUseCase. It passes the
 * BookFileStorageRepository-qualified FileStorageRepository and a StoreMediaItemUseCase to
 * BookModule.Companion.provideOpenBookUseCase. create() stores the two providers, and get()
 * resolves them on each call and builds a new use case.
 */
package cz.obdazo.app.ebook;

import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository;
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase;
import cz.obdazo.app.ebook.domain.usecase.OpenBookUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The second qualifier applies to the FileStorageRepository dependency. Swapping it for the
 * sample-book qualifier would wire the full-book use case to the sample-book storage.
 */
@ScopeMetadata
@QualifierMetadata({
    "cz.obdazo.app.ebook.OpenFullBookUseCase",
    "com.gardenex.kit.media.di.BookFileStorageRepository"
})
@DaggerGenerated
public final class BookModule_Companion_ProvideOpenBookUseCaseFactory implements Factory<OpenBookUseCase> {
  private final Provider<FileStorageRepository> fileStorageRepositoryProvider;

  // This dependency is unqualified, so the same StoreMediaItemUseCase binding serves both the full
  // and the sample use cases.
  private final Provider<StoreMediaItemUseCase> storeMediaItemUseCaseProvider;

  private BookModule_Companion_ProvideOpenBookUseCaseFactory(
      Provider<FileStorageRepository> fileStorageRepositoryProvider,
      Provider<StoreMediaItemUseCase> storeMediaItemUseCaseProvider) {
    this.fileStorageRepositoryProvider = fileStorageRepositoryProvider;
    this.storeMediaItemUseCaseProvider = storeMediaItemUseCaseProvider;
  }

  @Override
  public OpenBookUseCase get() {
    return provideOpenBookUseCase(fileStorageRepositoryProvider.get(), storeMediaItemUseCaseProvider.get());
  }

  public static BookModule_Companion_ProvideOpenBookUseCaseFactory create(
      Provider<FileStorageRepository> fileStorageRepositoryProvider,
      Provider<StoreMediaItemUseCase> storeMediaItemUseCaseProvider) {
    return new BookModule_Companion_ProvideOpenBookUseCaseFactory(fileStorageRepositoryProvider, storeMediaItemUseCaseProvider);
  }

  public static OpenBookUseCase provideOpenBookUseCase(
      FileStorageRepository fileStorageRepository,
      StoreMediaItemUseCase storeMediaItemUseCase) {
    // checkNotNullFromProvides throws if the module returns null, so a null use case never enters
    // the graph.
    return Preconditions.checkNotNullFromProvides(BookModule.Companion.provideOpenBookUseCase(fileStorageRepository, storeMediaItemUseCase));
  }
}
