/*
 * Provides the FileStorageRepository qualified as BookFileStorageRepository, built by
 * BookModule.Companion from the application Context and the UserRepository. get() resolves both
 * providers and passes them on, and the static method rejects a null result from the module.
 */
package cz.obdazo.app.ebook;

import android.content.Context;
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository;
import cz.obdazo.app.user.domain.UserRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * These qualifiers separate this binding from the sample-book FileStorageRepository of the same
 * type, and they mark the Context as the application one.
 */
@ScopeMetadata
@QualifierMetadata({
    "com.gardenex.kit.media.di.BookFileStorageRepository",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class BookModule_Companion_ProvideBookFileStorageRepositoryFactory implements Factory<FileStorageRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private BookModule_Companion_ProvideBookFileStorageRepositoryFactory(
      Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public FileStorageRepository get() {
    // No instance is kept, so each get() asks the module for a new repository unless the component
    // caches it.
    return provideBookFileStorageRepository(contextProvider.get(), userRepositoryProvider.get());
  }

  public static BookModule_Companion_ProvideBookFileStorageRepositoryFactory create(
      Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new BookModule_Companion_ProvideBookFileStorageRepositoryFactory(contextProvider, userRepositoryProvider);
  }

  public static FileStorageRepository provideBookFileStorageRepository(
      Context context,
      UserRepository userRepository) {
    return Preconditions.checkNotNullFromProvides(BookModule.Companion.provideBookFileStorageRepository(context, userRepository));
  }
}
