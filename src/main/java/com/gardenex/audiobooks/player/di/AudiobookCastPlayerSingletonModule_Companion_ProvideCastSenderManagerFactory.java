/*
 * Dagger Factory for AudiobookCastSenderManager: get reads an application Context and an
 * AudiobookCastSenderContextProvider from their providers and passes both to the static
 * provideCastSenderManager, which delegates to AudiobookCastPlayerSingletonModule.Companion. The
 * metadata records a javax.inject.Singleton scope and the ApplicationContext qualifier.
 */
package com.gardenex.audiobooks.player.di;

import android.content.Context;
import com.gardenex.audiobooks.player.domain.manager.cast.AudiobookCastSenderManager;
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
public final class AudiobookCastPlayerSingletonModule_Companion_ProvideCastSenderManagerFactory implements Factory<AudiobookCastSenderManager> {
  private final Provider<Context> contextProvider;

  /**
   * Source of the context provider the manager is built with, read anew on each get.
   */
  private final Provider<AudiobookCastSenderContextProvider> castSenderContextProviderProvider;

  /**
   * Private, so instances come only from create, which takes both providers in the same order.
   */
  private AudiobookCastPlayerSingletonModule_Companion_ProvideCastSenderManagerFactory(
      Provider<Context> contextProvider,
      Provider<AudiobookCastSenderContextProvider> castSenderContextProviderProvider) {
    this.contextProvider = contextProvider;
    this.castSenderContextProviderProvider = castSenderContextProviderProvider;
  }

  @Override
  public AudiobookCastSenderManager get() {
    // Each call asks both providers again, in this order: context first, then the sender context
    // provider.
    return provideCastSenderManager(contextProvider.get(), castSenderContextProviderProvider.get());
  }

  public static AudiobookCastPlayerSingletonModule_Companion_ProvideCastSenderManagerFactory create(
      Provider<Context> contextProvider,
      Provider<AudiobookCastSenderContextProvider> castSenderContextProviderProvider) {
    return new AudiobookCastPlayerSingletonModule_Companion_ProvideCastSenderManagerFactory(contextProvider, castSenderContextProviderProvider);
  }

  /**
   * Static so a caller with both objects in hand can build the manager without a factory.
   */
  public static AudiobookCastSenderManager provideCastSenderManager(
      Context context,
      AudiobookCastSenderContextProvider castSenderContextProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get never yields null.
    return Preconditions.checkNotNullFromProvides(AudiobookCastPlayerSingletonModule.Companion.provideCastSenderManager(context, castSenderContextProvider));
  }
}
