/*
 * Provides the FileStorageRepository qualified as SampleBookFileStorageRepository from the
 * application Context alone, by calling
 * BookModule.Companion.provideSampleBookFileStorageRepository. Unlike the full-book storage, it
 * takes no UserRepository, so building it does not require one.
 */
package cz.obdazo.app.ebook;

import android.content.Context;
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({
    "com.gardenex.kit.media.di.SampleBookFileStorageRepository",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class BookModule_Companion_ProvideSampleBookFileStorageRepositoryFactory implements Factory<FileStorageRepository> {
  private final Provider<Context> contextProvider;

  private BookModule_Companion_ProvideSampleBookFileStorageRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileStorageRepository get() {
    return provideSampleBookFileStorageRepository(contextProvider.get());
  }

  // create() is the only way to build the factory, because the constructor is private.
  public static BookModule_Companion_ProvideSampleBookFileStorageRepositoryFactory create(Provider<Context> contextProvider) {
    return new BookModule_Companion_ProvideSampleBookFileStorageRepositoryFactory(contextProvider);
  }

  public static FileStorageRepository provideSampleBookFileStorageRepository(Context context) {
    // The module's result must be non-null; otherwise checkNotNullFromProvides throws.
    return Preconditions.checkNotNullFromProvides(BookModule.Companion.provideSampleBookFileStorageRepository(context));
  }
}
