/*
 * Dagger factory that produces a GetTextMediaItemUseCase for magazines. It fetches a
 * persistent-data repository and a file storage repository from their providers and passes both to
 * MagazineModule.Companion.provideGetMagazineUseCase. The qualifier list binds the result as
 * GetMagazineUseCase and takes the MagazineFileStorageRepository binding for storage. The factory
 * is unscoped, so every get produces a new module call.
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
    "com.gardenex.kit.media.di.GetMagazineUseCase",
    "com.gardenex.kit.media.di.MagazineFileStorageRepository"
})
@DaggerGenerated
public final class MagazineModule_Companion_ProvideGetMagazineUseCaseFactory implements Factory<GetTextMediaItemUseCase> {
  private final Provider<MediaItemPersistentDataRepository> persistentDataRepositoryProvider;

  private final Provider<FileStorageRepository> fileStorageRepositoryProvider;

  private MagazineModule_Companion_ProvideGetMagazineUseCaseFactory(
      Provider<MediaItemPersistentDataRepository> persistentDataRepositoryProvider,
      Provider<FileStorageRepository> fileStorageRepositoryProvider) {
    this.persistentDataRepositoryProvider = persistentDataRepositoryProvider;
    this.fileStorageRepositoryProvider = fileStorageRepositoryProvider;
  }

  @Override
  public GetTextMediaItemUseCase get() {
    // The providers run left to right on each call. If the module returns null,
    // checkNotNullFromProvides throws NullPointerException rather than returning it.
    return provideGetMagazineUseCase(persistentDataRepositoryProvider.get(), fileStorageRepositoryProvider.get());
  }

  // Wraps the two providers without resolving them. The private constructor leaves this as the
  // only public path to a factory.
  public static MagazineModule_Companion_ProvideGetMagazineUseCaseFactory create(
      Provider<MediaItemPersistentDataRepository> persistentDataRepositoryProvider,
      Provider<FileStorageRepository> fileStorageRepositoryProvider) {
    return new MagazineModule_Companion_ProvideGetMagazineUseCaseFactory(persistentDataRepositoryProvider, fileStorageRepositoryProvider);
  }

  // Static path with the same null check as get, for callers that already hold the repositories.
  public static GetTextMediaItemUseCase provideGetMagazineUseCase(
      MediaItemPersistentDataRepository persistentDataRepository,
      FileStorageRepository fileStorageRepository) {
    return Preconditions.checkNotNullFromProvides(MagazineModule.Companion.provideGetMagazineUseCase(persistentDataRepository, fileStorageRepository));
  }
}
