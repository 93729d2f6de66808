package com.gardenex.audiobooks.player.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Implements the raw Factory type, so get returns Object and callers cast the result.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AudiobookCastPlayerSingletonModule_Companion_ProvideCastSenderContextProviderFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
