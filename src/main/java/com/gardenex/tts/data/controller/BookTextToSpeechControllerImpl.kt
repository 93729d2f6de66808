/*
 * Connects callers to the text-to-speech player: it reads shared state from the mediator and sends
 * action intents to TextToSpeechBookPlayerService, started as a foreground service.
 * observeLanguage combines the factory's initialization state with the mediator's player state, so
 * callers see NotAvailable after an initialization error or for an unsupported language. prepare
 * is meant to run before play: it initializes the engine and stops the service while a different
 * book is still active. play sets the Preparing state itself, so isPlaying is already true before
 * the service reacts.
 */
package com.gardenex.tts.data.controller

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.gardenex.tts.domain.controller.BookTextToSpeechController
import com.gardenex.tts.domain.manager.factory.TextToSpeechFactory
import com.gardenex.tts.domain.manager.model.InitializationState
import com.gardenex.tts.domain.manager.model.SpeakingProgress
import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState
import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.mediator.BookTextToSpeechMediator
import com.gardenex.tts.domain.player.model.TextToSpeechBook
import com.gardenex.tts.service.TextToSpeechBookPlayerService
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import java.util.Locale
import javax.inject.Inject

class BookTextToSpeechControllerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val mediator: BookTextToSpeechMediator,
    private val textToSpeechFactory: TextToSpeechFactory,
) : BookTextToSpeechController {

    override val events: SharedFlow<SpeakingProgress>
        get() = mediator.speakingProgress

    /**
     * The language check runs only in the NotSpeaking state, so Preparing, Speaking and Paused
     * pass through unchanged. An initialization error overrides every player state.
     */
    override fun observeLanguage(locale: Locale): Flow<TextToSpeechPlayerState> {
        return combine(
            textToSpeechFactory.initializationState,
            mediator.playerState
        ) { initializationState, state ->
            if (initializationState is InitializationState.Error) {
                // An error has happened during initialization.
                return@combine TextToSpeechPlayerState.NotAvailable
            } else if (state is TextToSpeechPlayerState.NotSpeaking && !textToSpeechFactory.isLanguageSupported(locale)) {
                // Language is not supported by the TTS engine.
                return@combine TextToSpeechPlayerState.NotAvailable
            } else {
                state
            }
        }
    }

    override fun prepare(book: TextToSpeechBook) {
        textToSpeechFactory.initialize()

        // Books are compared with equals, so preparing the same book keeps it playing or paused. A
        // different book first stops the active one.
        if ((isPlaying() || mediator.playerState.value is TextToSpeechPlayerState.Paused) && mediator.book.value != book) {
            val intent = Intent(context, TextToSpeechBookPlayerService::class.java)
            intent.action = "ACTION_STOP"
            ContextCompat.startForegroundService(context, intent)
        }
    }

    override fun play(book: TextToSpeechBook, position: Utterance.Text.Position?) {
        // The state is set before the intent is sent, so observers and isPlaying see Preparing at
        // once rather than after the service starts.
        mediator.playerState.value = TextToSpeechPlayerState.Preparing(book)

        val intent = Intent(context, TextToSpeechBookPlayerService::class.java)
        intent.action = "ACTION_OPEN"
        intent.putExtra("TEXT_TO_SPEECH_BOOK", book)
        if (position != null) {
            intent.putExtra("TEXT_TO_SPEECH_POSITION", position)
        }
        ContextCompat.startForegroundService(context, intent)
    }

    /**
     * Paused does not count as playing here, which is why prepare checks Paused on its own.
     */
    override fun isPlaying(): Boolean {
        return mediator.playerState.value is TextToSpeechPlayerState.Preparing ||
                mediator.playerState.value is TextToSpeechPlayerState.Speaking
    }

    override fun pause() {
        val intent = Intent(context, TextToSpeechBookPlayerService::class.java)
        intent.action = "ACTION_PAUSE"
        ContextCompat.startForegroundService(context, intent)
    }

    override fun release() {
        textToSpeechFactory.release()
    }
}
