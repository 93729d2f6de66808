package com.gardenex.tts.domain.mediator

import com.gardenex.tts.domain.manager.model.SpeakingProgress
import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState
import com.gardenex.tts.domain.player.model.TextToSpeechBook
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Shares the state of the text-to-speech book player between the player service and its
 * controller.
 */
interface BookTextToSpeechMediator {

    /**
     * The book being spoken, null when none is open.
     */
    val book: MutableStateFlow<TextToSpeechBook?>

    /**
     * State of the player.
     */
    val playerState: MutableStateFlow<TextToSpeechPlayerState>

    /**
     * Progress of speaking.
     */
    val speakingProgress: MutableSharedFlow<SpeakingProgress>
}
