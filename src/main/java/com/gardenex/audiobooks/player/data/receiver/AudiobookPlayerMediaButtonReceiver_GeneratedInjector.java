/*
 * Hilt entry point in the SingletonComponent with one injection method;
 * Hilt_AudiobookPlayerMediaButtonReceiver casts the component to this interface to inject an
 * AudiobookPlayerMediaButtonReceiver's members.
 */
package com.gardenex.audiobooks.player.data.receiver;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AudiobookPlayerMediaButtonReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface AudiobookPlayerMediaButtonReceiver_GeneratedInjector {
  void injectAudiobookPlayerMediaButtonReceiver(AudiobookPlayerMediaButtonReceiver audiobookPlayerMediaButtonReceiver);
}
