/*
 * Dagger factory that turns the application context into an AudioManager by calling the module's
 * companion provider. Nothing is cached here, so each get asks the module again.
 */
package com.gardenex.kit.common.di;

import android.content.Context;
import android.media.AudioManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class KitCommonSingletonModule_Companion_ProvideAudioManagerFactory implements Factory<AudioManager> {
  /**
   * Provider for the application-qualified context. It is read on every get.
   */
  private final Provider<Context> contextProvider;

  private KitCommonSingletonModule_Companion_ProvideAudioManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManager get() {
    return provideAudioManager(contextProvider.get());
  }

  public static KitCommonSingletonModule_Companion_ProvideAudioManagerFactory create(Provider<Context> contextProvider) {
    // Creates a separate factory per call around the given context provider.
    return new KitCommonSingletonModule_Companion_ProvideAudioManagerFactory(contextProvider);
  }

  public static AudioManager provideAudioManager(Context context) {
    // Can also be called statically. A null from the module is rejected with an exception.
    return Preconditions.checkNotNullFromProvides(KitCommonSingletonModule.Companion.provideAudioManager(context));
  }
}
