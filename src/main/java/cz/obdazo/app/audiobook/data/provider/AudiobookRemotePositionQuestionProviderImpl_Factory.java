/*
 * Dagger factory for AudiobookRemotePositionQuestionProviderImpl, which takes no dependencies. A
 * single shared factory is handed out, and get() builds a fresh object on each call.
 */
package cz.obdazo.app.audiobook.data.provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudiobookRemotePositionQuestionProviderImpl_Factory implements Factory<AudiobookRemotePositionQuestionProviderImpl> {
  @Override
  public AudiobookRemotePositionQuestionProviderImpl get() {
    return newInstance();
  }

  /**
   * Returns the same factory on every call; only the objects it produces differ.
   */
  public static AudiobookRemotePositionQuestionProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AudiobookRemotePositionQuestionProviderImpl newInstance() {
    return new AudiobookRemotePositionQuestionProviderImpl();
  }

  private static final class InstanceHolder {
    static final AudiobookRemotePositionQuestionProviderImpl_Factory INSTANCE = new AudiobookRemotePositionQuestionProviderImpl_Factory();
  }
}
