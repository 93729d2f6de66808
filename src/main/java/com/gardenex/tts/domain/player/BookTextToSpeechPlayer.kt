package com.gardenex.tts.domain.player

import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.player.model.TextToSpeechBook

/**
 * Book text-to-speech player.
 */
interface BookTextToSpeechPlayer {
	/**
	 * Speak the specified [book] starting at optional [position].
	 */
	suspend fun speak(book: TextToSpeechBook, position: Utterance.Text.Position?)

	/**
	 * Pause speaking.
	 */
	suspend fun pause()

	/**
	 * Resume speaking.
	 */
	suspend fun resume()

	/**
	 * Release all resources used by the text-to-speech engine.
	 */
	fun release()
}
