/*
 * Declares a manager that speaks a list of utterances and reports through flows: speaking
 * progress, SpeakingQueueAlmostFinished events, and the engine's initialization and speaking
 * states. It also checks whether a locale's language is available, stops speech and releases its
 * resources.
 */
package com.gardenex.tts.domain.manager

import com.gardenex.tts.domain.manager.model.InitializationState
import com.gardenex.tts.domain.manager.model.SpeakingProgress
import com.gardenex.tts.domain.manager.model.SpeakingQueueAlmostFinished
import com.gardenex.tts.domain.manager.model.SpeakingState
import com.gardenex.tts.domain.manager.model.Utterance
import java.util.Locale
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface TextToSpeechManager {

    val events: SharedFlow<SpeakingProgress>

    val utteranceEvents: SharedFlow<SpeakingQueueAlmostFinished>

    val initializationState: StateFlow<InitializationState>

    val speakingState: StateFlow<SpeakingState>

    suspend fun speakUtterances(utterances: List<Utterance>)

    fun stop()

    suspend fun isLanguageAvailable(locale: Locale): Boolean

    fun release()
}
