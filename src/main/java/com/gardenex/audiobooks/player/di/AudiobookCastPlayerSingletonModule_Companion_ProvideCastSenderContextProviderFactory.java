/*
 * Dagger Factory for AudiobookCastSenderContextProvider: get takes a Context from its provider and
 * passes it to the static provideCastSenderContextProvider, which calls
 * AudiobookCastPlayerSingletonModule.Companion. The metadata records a javax.inject.Singleton
 * scope and the ApplicationContext qualifier on the input.
 */
package com.gardenex.audiobooks.player.di;

import android.content.Context;
import com.gardenex.audiobooks.player.domain.provider.cast.AudiobookCastSenderContextProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AudiobookCastPlayerSingletonModule_Companion_ProvideCastSenderContextProviderFactory implements Factory<AudiobookCastSenderContextProvider> {
  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only from create.
   */
  private AudiobookCastPlayerSingletonModule_Companion_ProvideCastSenderContextProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudiobookCastSenderContextProvider get() {
    return provideCastSenderContextProvider(contextProvider.get());
  }

  public static AudiobookCastPlayerSingletonModule_Companion_ProvideCastSenderContextProviderFactory create(Provider<Context> contextProvider) {
    return new AudiobookCastPlayerSingletonModule_Companion_ProvideCastSenderContextProviderFactory(contextProvider);
  }

  /**
   * Static so a caller holding a Context can build the object without a factory;
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static AudiobookCastSenderContextProvider provideCastSenderContextProvider(Context context) {
    return Preconditions.checkNotNullFromProvides(AudiobookCastPlayerSingletonModule.Companion.provideCastSenderContextProvider(context));
  }
}
