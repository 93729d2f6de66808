/*
 * Declares the reader-facing text-to-speech controls: preparing a book, playing it from an
 * optional position, pausing, querying and releasing playback, plus a shared flow of speaking
 * progress and a per-locale flow of player state.
 */
package com.gardenex.tts.domain.controller

import com.gardenex.tts.domain.manager.model.SpeakingProgress
import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState
import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.player.model.TextToSpeechBook
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

interface BookTextToSpeechController {

    val events: SharedFlow<SpeakingProgress>

    fun observeLanguage(locale: Locale): Flow<TextToSpeechPlayerState>

    fun prepare(book: TextToSpeechBook)

    fun play(book: TextToSpeechBook, startPosition: Utterance.Text.Position?)

    fun isPlaying(): Boolean

    fun pause()

    fun release()
}
