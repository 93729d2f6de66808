/*
 * Declares an entry point installed in Hilt's ServiceComponent with the one method the service
 * component uses to inject TextToSpeechBookPlayerService. Hilt_TextToSpeechBookPlayerService calls
 * it from onCreate.
 */
package com.gardenex.tts.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TextToSpeechBookPlayerService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface TextToSpeechBookPlayerService_GeneratedInjector {
  void injectTextToSpeechBookPlayerService(TextToSpeechBookPlayerService textToSpeechBookPlayerService);
}
