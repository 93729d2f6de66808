/*
 * Dagger Factory for the player's SharedPreferences: get takes a Context from its provider and
 * hands it to the static provideAudiobookPlayerSharedPreferences, which calls
 * AudiobookPlayerSingletonModule.Companion. The metadata lists the
 * AudiobookPlayerSharedPreferences qualifier alongside ApplicationContext and no scope.
 */
package com.gardenex.audiobooks.player.di;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({
    "com.gardenex.audiobooks.player.di.AudiobookPlayerSharedPreferences",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class AudiobookPlayerSingletonModule_Companion_ProvideAudiobookPlayerSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  // Private, so instances come only from create.
  private AudiobookPlayerSingletonModule_Companion_ProvideAudiobookPlayerSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideAudiobookPlayerSharedPreferences(contextProvider.get());
  }

  public static AudiobookPlayerSingletonModule_Companion_ProvideAudiobookPlayerSharedPreferencesFactory create(Provider<Context> contextProvider) {
    return new AudiobookPlayerSingletonModule_Companion_ProvideAudiobookPlayerSharedPreferencesFactory(contextProvider);
  }

  // Static so a caller with a Context can obtain the preferences directly; a null result from the
  // module makes checkNotNullFromProvides throw NullPointerException.
  public static SharedPreferences provideAudiobookPlayerSharedPreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(AudiobookPlayerSingletonModule.Companion.provideAudiobookPlayerSharedPreferences(context));
  }
}
