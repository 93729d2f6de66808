/*
 * Dagger factory for the FileStorageRepository qualified as the old audiobook storage. get
 * resolves the application Context and the UserRepository from their providers and passes both to
 * MigrationsModule.Companion. create wraps the two providers, while the static method takes ready
 * instances.
 */
package cz.obdazo.app.migration;

import android.content.Context;
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository;
import cz.obdazo.app.user.domain.UserRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({
    "cz.obdazo.app.migration.OldAudiobookFileStorageRepository",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class MigrationsModule_Companion_ProvideOldAudiobookFileStorageRepositoryFactory implements Factory<FileStorageRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private MigrationsModule_Companion_ProvideOldAudiobookFileStorageRepositoryFactory(
      Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public FileStorageRepository get() {
    // Both providers are resolved on each call, context first. Nothing is cached here, so each
    // call may produce a new repository.
    return provideOldAudiobookFileStorageRepository(contextProvider.get(), userRepositoryProvider.get());
  }

  public static MigrationsModule_Companion_ProvideOldAudiobookFileStorageRepositoryFactory create(
      Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MigrationsModule_Companion_ProvideOldAudiobookFileStorageRepositoryFactory(contextProvider, userRepositoryProvider);
  }

  public static FileStorageRepository provideOldAudiobookFileStorageRepository(
      Context context,
      UserRepository userRepository) {
    // Fails with a NullPointerException if the module returns null, so consumers never receive a
    // null repository from this binding.
    return Preconditions.checkNotNullFromProvides(MigrationsModule.Companion.provideOldAudiobookFileStorageRepository(context, userRepository));
  }
}
