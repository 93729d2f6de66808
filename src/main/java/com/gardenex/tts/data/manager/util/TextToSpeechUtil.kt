/*
 * Installs one UtteranceProgressListener on a TextToSpeech engine. It logs start, done and error
 * events and forwards each to a callback that defaults to a no-op. Both onError overloads end in
 * onUtteranceError, and the error code is only logged. Calling it again replaces the listener set
 * earlier on the same engine.
 */
package com.gardenex.tts.data.manager.util

import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import timber.log.Timber

/**
 * Sets an utterance progress listener that logs text-to-speech progress and forwards it to the given callbacks.
 */
inline fun TextToSpeech.addUtteranceListener(
	crossinline onUtteranceStart: (utteranceId: String) -> Unit = { _ -> },
	crossinline onUtteranceDone: (utteranceId: String) -> Unit = { _ -> },
	crossinline onUtteranceError: (utteranceId: String) -> Unit = { _ -> },
	crossinline onUtteranceRangeStart: (utteranceId: String, start: Int, end: Int) -> Unit = { _, _, _ -> },
) {
	// The callbacks are crossinline because they are called from inside this anonymous object
	// rather than directly in the inline body.
	setOnUtteranceProgressListener(object : UtteranceProgressListener() {

		override fun onDone(utteranceId: String) {
			Timber.d("TextToSpeech done, utteranceId: $utteranceId")
			onUtteranceDone(utteranceId)
		}

		// The error code reaches only the log; the callback receives just the utterance id.
		override fun onError(utteranceId: String, errorCode: Int) {
			Timber.e("TextToSpeech error: $errorCode, utteranceId: $utteranceId")
			onUtteranceError(utteranceId)
		}

		@Deprecated("Deprecated in Java")
		override fun onError(utteranceId: String) {
			Timber.e("TextToSpeech error: utteranceId: $utteranceId")
			onUtteranceError(utteranceId)
		}

		// The audio frame argument is dropped, and only the character range is forwarded.
		override fun onRangeStart(utteranceId: String, start: Int, end: Int, frame: Int) {
			onUtteranceRangeStart(utteranceId, start, end)
		}

		override fun onStart(utteranceId: String) {
			Timber.d("TextToSpeech start, utteranceId: $utteranceId")
			onUtteranceStart(utteranceId)
		}
	})
}
