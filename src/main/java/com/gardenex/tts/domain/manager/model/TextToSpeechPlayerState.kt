/*
 * Player states seen by the reader: not available, not speaking with an optional book, preparing
 * or speaking a given book, or paused, which carries no book.
 */
package com.gardenex.tts.domain.manager.model

import com.gardenex.tts.domain.player.model.TextToSpeechBook

sealed interface TextToSpeechPlayerState {

    data object NotAvailable : TextToSpeechPlayerState

    data class NotSpeaking(
        val book: TextToSpeechBook?
    ) : TextToSpeechPlayerState

    data class Preparing(
        val book: TextToSpeechBook
    ) : TextToSpeechPlayerState

    data class Speaking(
        val book: TextToSpeechBook
    ) : TextToSpeechPlayerState

    data object Paused : TextToSpeechPlayerState
}
