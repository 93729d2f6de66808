/*
 * Dagger factory that builds AudiobookDataMigrationManagerImpl from eight dependencies. create
 * stores one provider per constructor parameter, and get resolves all eight and hands them to
 * newInstance, which calls the constructor in the same order. The qualifiers in the class metadata
 * (application context, migrations preferences and old audiobook file storage) pick which Context,
 * SharedPreferences and FileStorageRepository bindings are used.
 */
package cz.obdazo.app.migration.data.manager;

import android.content.Context;
import android.content.SharedPreferences;
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider;
import com.gardenex.audiobooks.player.migration.domain.AudiobookDataMigrationExecutor;
import com.gardenex.kit.common.model.Device;
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository;
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository;
import cz.obdazo.app.user.domain.UserRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "cz.obdazo.app.migration.MigrationsSharedPreferences",
    "cz.obdazo.app.migration.OldAudiobookFileStorageRepository"
})
@DaggerGenerated
public final class AudiobookDataMigrationManagerImpl_Factory implements Factory<AudiobookDataMigrationManagerImpl> {
  private final Provider<Context> contextProvider;

  // Supplies the migrationPreferences argument. Which SharedPreferences arrives depends on the
  // binding the component matched when it called create.
  private final Provider<SharedPreferences> migrationPreferencesProvider;

  private final Provider<FileStorageRepository> fileStorageRepositoryProvider;

  private final Provider<Device> deviceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AudiobookPlayerConfigurationProvider> configurationProviderProvider;

  private final Provider<MediaItemPersistentDataRepository> persistentDataRepositoryProvider;

  // Holds an AudiobookDataMigrationExecutor despite the download manager name, and it becomes the
  // last constructor argument.
  private final Provider<AudiobookDataMigrationExecutor> dataMigrationDownloadManagerProvider;

  private AudiobookDataMigrationManagerImpl_Factory(Provider<Context> contextProvider, Provider<SharedPreferences> migrationPreferencesProvider, Provider<FileStorageRepository> fileStorageRepositoryProvider, Provider<Device> deviceProvider, Provider<UserRepository> userRepositoryProvider, Provider<AudiobookPlayerConfigurationProvider> configurationProviderProvider, Provider<MediaItemPersistentDataRepository> persistentDataRepositoryProvider, Provider<AudiobookDataMigrationExecutor> dataMigrationDownloadManagerProvider) {
    this.contextProvider = contextProvider;
    this.migrationPreferencesProvider = migrationPreferencesProvider;
    this.fileStorageRepositoryProvider = fileStorageRepositoryProvider;
    this.deviceProvider = deviceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.configurationProviderProvider = configurationProviderProvider;
    this.persistentDataRepositoryProvider = persistentDataRepositoryProvider;
    this.dataMigrationDownloadManagerProvider = dataMigrationDownloadManagerProvider;
  }

  @Override
  public AudiobookDataMigrationManagerImpl get() {
    // Each get calls all eight providers and constructs a new manager, so any sharing of one
    // manager must come from scoping around this factory. Providers are called in constructor
    // order, context first and executor last, so any side effects of resolving them happen in that
    // order.
    return newInstance(contextProvider.get(), migrationPreferencesProvider.get(), fileStorageRepositoryProvider.get(), deviceProvider.get(), userRepositoryProvider.get(), configurationProviderProvider.get(), persistentDataRepositoryProvider.get(), dataMigrationDownloadManagerProvider.get());
  }

  // Keeps the providers without calling them, so dependencies are resolved on the first get rather
  // than when the factory is made.
  public static AudiobookDataMigrationManagerImpl_Factory create(Provider<Context> contextProvider, Provider<SharedPreferences> migrationPreferencesProvider, Provider<FileStorageRepository> fileStorageRepositoryProvider, Provider<Device> deviceProvider, Provider<UserRepository> userRepositoryProvider, Provider<AudiobookPlayerConfigurationProvider> configurationProviderProvider, Provider<MediaItemPersistentDataRepository> persistentDataRepositoryProvider, Provider<AudiobookDataMigrationExecutor> dataMigrationDownloadManagerProvider) {
    return new AudiobookDataMigrationManagerImpl_Factory(contextProvider, migrationPreferencesProvider, fileStorageRepositoryProvider, deviceProvider, userRepositoryProvider, configurationProviderProvider, persistentDataRepositoryProvider, dataMigrationDownloadManagerProvider);
  }

  // Builds the manager directly from eight existing instances, without going through any provider.
  public static AudiobookDataMigrationManagerImpl newInstance(Context context, SharedPreferences migrationPreferences, FileStorageRepository fileStorageRepository, Device device, UserRepository userRepository, AudiobookPlayerConfigurationProvider configurationProvider, MediaItemPersistentDataRepository persistentDataRepository, AudiobookDataMigrationExecutor dataMigrationDownloadManager) {
    return new AudiobookDataMigrationManagerImpl(context, migrationPreferences, fileStorageRepository, device, userRepository, configurationProvider, persistentDataRepository, dataMigrationDownloadManager);
  }
}
