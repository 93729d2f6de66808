/*
 * Dagger factory for AudiobookPlayerConfigurationProviderImpl. It pulls a cache directory, a
 * Device and a UserRepository from their providers and passes them to the constructor in that
 * order. The directory is the binding qualified as AudiobooksPermanentCacheDir, as the qualifier
 * metadata records. Each get() resolves all three providers again and builds a new object; the
 * factory caches nothing.
 */
package cz.obdazo.app.audiobook.data;

import com.gardenex.kit.common.model.Device;
import cz.obdazo.app.user.domain.UserRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import java.io.File;

@ScopeMetadata
@QualifierMetadata("com.gardenex.kit.media.di.AudiobooksPermanentCacheDir")
@DaggerGenerated
public final class AudiobookPlayerConfigurationProviderImpl_Factory implements Factory<AudiobookPlayerConfigurationProviderImpl> {
  /**
   * Supplies the File bound under the AudiobooksPermanentCacheDir qualifier.
   */
  private final Provider<File> permanentCacheDirProvider;

  private final Provider<Device> deviceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private AudiobookPlayerConfigurationProviderImpl_Factory(Provider<File> permanentCacheDirProvider, Provider<Device> deviceProvider, Provider<UserRepository> userRepositoryProvider) {
    this.permanentCacheDirProvider = permanentCacheDirProvider;
    this.deviceProvider = deviceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AudiobookPlayerConfigurationProviderImpl get() {
    return newInstance(permanentCacheDirProvider.get(), deviceProvider.get(), userRepositoryProvider.get());
  }

  public static AudiobookPlayerConfigurationProviderImpl_Factory create(Provider<File> permanentCacheDirProvider, Provider<Device> deviceProvider, Provider<UserRepository> userRepositoryProvider) {
    return new AudiobookPlayerConfigurationProviderImpl_Factory(permanentCacheDirProvider, deviceProvider, userRepositoryProvider);
  }

  /**
   * Builds an instance from already resolved dependencies, bypassing the providers.
   */
  public static AudiobookPlayerConfigurationProviderImpl newInstance(File permanentCacheDir, Device device, UserRepository userRepository) {
    return new AudiobookPlayerConfigurationProviderImpl(permanentCacheDir, device, userRepository);
  }
}
