/*
 * Holds shared mutable flows through which the text-to-speech parts exchange the current book, the
 * player state and the speaking progress. There is no logic here, only initial values.
 */
package com.gardenex.tts.data.mediator

import com.gardenex.tts.domain.manager.model.SpeakingProgress
import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState
import com.gardenex.tts.domain.mediator.BookTextToSpeechMediator
import com.gardenex.tts.domain.player.model.TextToSpeechBook
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class BookTextToSpeechMediatorImpl @Inject constructor() : BookTextToSpeechMediator {

	override val book: MutableStateFlow<TextToSpeechBook?> = MutableStateFlow(null)

	/**
	 * Starts as not speaking with no payload.
	 */
	override val playerState: MutableStateFlow<TextToSpeechPlayerState> = MutableStateFlow(TextToSpeechPlayerState.NotSpeaking(null))

	/**
	 * This flow has no replay or buffer, so emit suspends until subscribers take each value, and
	 * late subscribers miss earlier progress.
	 */
	override val speakingProgress: MutableSharedFlow<SpeakingProgress> = MutableSharedFlow()

}
