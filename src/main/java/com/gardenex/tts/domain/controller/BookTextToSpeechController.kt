package com.gardenex.tts.domain.controller

import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.player.model.TextToSpeechBook
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

interface BookTextToSpeechController {

    fun play(book: TextToSpeechBook, requestedPosition: Utterance.Text.Position?)

    fun observeIsAvailable(locale: Locale): Flow<Boolean>

    fun resume(book: TextToSpeechBook)

    /**
     * The return type is mutable, so callers can emit as well as collect, and its element type is
     * unchecked.
     */
    fun events(): MutableSharedFlow<*>

    fun isActive(): Boolean

    fun pause()

    fun release()
}
