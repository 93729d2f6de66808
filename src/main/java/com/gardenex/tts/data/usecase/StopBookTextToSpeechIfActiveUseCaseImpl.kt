/*
 * Implements the stop-if-active use case around the book text-to-speech controller, which Hilt
 * supplies through the constructor.
 */
package com.gardenex.tts.data.usecase

import com.gardenex.tts.domain.controller.BookTextToSpeechController
import com.gardenex.tts.domain.usecase.StopBookTextToSpeechIfActiveUseCase
import javax.inject.Inject

internal class StopBookTextToSpeechIfActiveUseCaseImpl @Inject constructor(
    private val bookTextToSpeechController: BookTextToSpeechController
) : StopBookTextToSpeechIfActiveUseCase
