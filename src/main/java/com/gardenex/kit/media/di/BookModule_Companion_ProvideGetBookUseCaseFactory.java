/*
 * Dagger factory that produces a GetTextMediaItemUseCase for books. It pulls a persistent-data
 * repository and a file storage repository from their providers and passes both to
 * BookModule.Companion.provideGetBookUseCase. The qualifier list ties the result to GetBookUseCase
 * and its file storage input to BookFileStorageRepository. Because the scope metadata is empty,
 * the factory keeps nothing, and every get asks the module again.
 */
package com.gardenex.kit.media.di;

import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository;
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository;
import com.gardenex.kit.media.domain.shared.usecase.GetTextMediaItemUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({
    "com.gardenex.kit.media.di.GetBookUseCase",
    "com.gardenex.kit.media.di.BookFileStorageRepository"
})
@DaggerGenerated
public final class BookModule_Companion_ProvideGetBookUseCaseFactory implements Factory<GetTextMediaItemUseCase> {
  private final Provider<MediaItemPersistentDataRepository> persistentDataRepositoryProvider;

  private final Provider<FileStorageRepository> fileStorageRepositoryProvider;

  private BookModule_Companion_ProvideGetBookUseCaseFactory(
      Provider<MediaItemPersistentDataRepository> persistentDataRepositoryProvider,
      Provider<FileStorageRepository> fileStorageRepositoryProvider) {
    this.persistentDataRepositoryProvider = persistentDataRepositoryProvider;
    this.fileStorageRepositoryProvider = fileStorageRepositoryProvider;
  }

  @Override
  public GetTextMediaItemUseCase get() {
    // The providers are called left to right on each call. If the module returns null,
    // checkNotNullFromProvides throws NullPointerException instead of handing the null on.
    return provideGetBookUseCase(persistentDataRepositoryProvider.get(), fileStorageRepositoryProvider.get());
  }

  // The constructor is private, so this is the only way to build the factory. It stores the
  // providers without calling them.
  public static BookModule_Companion_ProvideGetBookUseCaseFactory create(
      Provider<MediaItemPersistentDataRepository> persistentDataRepositoryProvider,
      Provider<FileStorageRepository> fileStorageRepositoryProvider) {
    return new BookModule_Companion_ProvideGetBookUseCaseFactory(persistentDataRepositoryProvider, fileStorageRepositoryProvider);
  }

  // Lets code that already holds both dependencies get the use case directly, with the same null
  // check as get.
  public static GetTextMediaItemUseCase provideGetBookUseCase(
      MediaItemPersistentDataRepository persistentDataRepository,
      FileStorageRepository fileStorageRepository) {
    return Preconditions.checkNotNullFromProvides(BookModule.Companion.provideGetBookUseCase(persistentDataRepository, fileStorageRepository));
  }
}
