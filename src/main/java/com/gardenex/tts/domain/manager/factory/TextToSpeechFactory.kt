/*
 * Declares access to a platform TextToSpeech engine: initialize it, watch its initialization
 * state, fetch it, check locale support and release it.
 */
package com.gardenex.tts.domain.manager.factory

import android.speech.tts.TextToSpeech
import com.gardenex.tts.domain.manager.model.InitializationState
import java.util.Locale
import kotlinx.coroutines.flow.StateFlow

interface TextToSpeechFactory {

    val initializationState: StateFlow<InitializationState>

    fun initialize()

    fun getEngine(): TextToSpeech

    fun isLanguageSupported(locale: Locale): Boolean

    fun release()
}
