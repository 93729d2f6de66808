package com.gardenex.audiobooks.player.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the service component. Hilt_AudiobookPlayerMediaLibraryService casts its
 * component to this type to inject the service.
 */
@OriginatingElement(
    topLevelClass = AudiobookPlayerMediaLibraryService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface AudiobookPlayerMediaLibraryService_GeneratedInjector {
  void injectAudiobookPlayerMediaLibraryService(
      AudiobookPlayerMediaLibraryService audiobookPlayerMediaLibraryService);
}
