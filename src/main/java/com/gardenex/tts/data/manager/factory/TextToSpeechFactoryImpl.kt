/*
 * Shares one Android TextToSpeech engine among callers by counting references. Each initialize
 * raises the count and creates the engine only if none exists. Each release lowers it, and the
 * engine is shut down when no reference remains. The engine reports readiness asynchronously
 * through its init listener, which sets initializationState, and isLanguageSupported waits for
 * Success before querying the engine. getEngine throws until initialize has run, and again after
 * the final release.
 */
package com.gardenex.tts.data.manager.factory

import android.content.Context
import android.speech.tts.TextToSpeech
import com.gardenex.tts.domain.manager.factory.TextToSpeechFactory
import com.gardenex.tts.domain.manager.model.InitializationState
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class TextToSpeechFactoryImpl @Inject constructor(
	@ApplicationContext private val context: Context,
) : TextToSpeechFactory {

	private var textToSpeech: TextToSpeech? = null
	/**
	 * Calls must be balanced: two initialize calls and one release leave the count at 1, so the
	 * engine stays alive.
	 */
	private var referenceCount = 0

	/** Initialization state. */
	override val initializationState: MutableStateFlow<InitializationState> = MutableStateFlow(InitializationState.NotInitialized)

	/** Create text-to-speech engine */
	override fun initialize() {
		referenceCount++

		if (textToSpeech != null) {
			return // already initialized
		}

		Timber.d("TextToSpeech initialization started")

		val onInit: (Int) -> Unit = { status ->
			initializationState.value = if (status == TextToSpeech.SUCCESS) {
				InitializationState.Success
			} else {
				InitializationState.Error
			}
		}
		val listener = TextToSpeech.OnInitListener(onInit)

		// The engine package is named explicitly, and the state stays NotInitialized until onInit
		// fires.
		textToSpeech = TextToSpeech(context, listener, "com.google.android.tts")
	}

	/** Access to Android text-to-speech engine. */
	override fun getEngine(): TextToSpeech {
		return requireNotNull(textToSpeech) {
			"TextToSpeech object should be already initialized!"
		}
	}

	/** Check whether the language is available in text-to-speech engine. */
	override fun isLanguageSupported(locale: Locale): Boolean {
		if (textToSpeech == null) return false // no engine
		if (initializationState.value != InitializationState.Success) return false // no engine yet

		val status = getEngine().isLanguageAvailable(locale)
		// Only these two negative codes reject the locale. Language, country and variant
		// availability all count as supported.
		val isSupported = status != TextToSpeech.LANG_NOT_SUPPORTED
			&& status != TextToSpeech.LANG_MISSING_DATA

		if (!isSupported) {
			Timber.w("TextToSpeech language not available: $locale, status: $status")
		}

		return isSupported
	}

	/** Signals TTS engine that we're no longer using it. */
	override fun release() {
		// The count is decremented before the test: 2 becomes 1 and the method returns, while 1
		// becomes 0 and shutdown proceeds.
		if (--referenceCount > 0) return

		textToSpeech?.apply {
			stop()
			shutdown()
		}

		textToSpeech = null
		initializationState.value = InitializationState.NotInitialized
		Timber.d("TextToSpeech released")
	}

}
