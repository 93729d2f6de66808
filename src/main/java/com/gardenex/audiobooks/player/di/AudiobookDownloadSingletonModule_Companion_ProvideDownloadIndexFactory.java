/*
 * Raw Dagger Factory with empty scope and qualifier metadata; its get executes throw null, which
 * in Java raises a NullPointerException, so every call throws.
 */
package com.gardenex.audiobooks.player.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AudiobookDownloadSingletonModule_Companion_ProvideDownloadIndexFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
