/*
 * Dagger factory for AudiobookMediaItemIdProviderImpl, which has no dependencies. One shared
 * factory instance serves every request, while get() still builds a new object each time.
 */
package cz.obdazo.app.audiobook.data.provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudiobookMediaItemIdProviderImpl_Factory implements Factory<AudiobookMediaItemIdProviderImpl> {
  @Override
  public AudiobookMediaItemIdProviderImpl get() {
    return newInstance();
  }

  public static AudiobookMediaItemIdProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AudiobookMediaItemIdProviderImpl newInstance() {
    return new AudiobookMediaItemIdProviderImpl();
  }

  /**
   * The class loader creates INSTANCE on first access through create(), which makes the
   * initialisation thread-safe without locking.
   */
  private static final class InstanceHolder {
    static final AudiobookMediaItemIdProviderImpl_Factory INSTANCE = new AudiobookMediaItemIdProviderImpl_Factory();
  }
}
