/*
 * Connects a book's text to the text-to-speech engine and publishes the player's progress through
 * a shared mediator. At construction it starts collectors that map the engine's speaking state to
 * a player state, continue reading when an utterance finishes, and relay progress events. speak()
 * sets the current book, checks the language, optionally seeks and calls resume(). pause() and
 * resume() first wait for a successful engine initialization. release() clears the mediator's book
 * and player state and releases the engine.
 */
package com.gardenex.tts.data.player

import com.gardenex.kit.common.di.ServiceCoroutineScope
import com.gardenex.tts.domain.manager.BooksReaderUtteranceManager
import com.gardenex.tts.domain.manager.TextToSpeechManager
import com.gardenex.tts.domain.manager.model.InitializationState
import com.gardenex.tts.domain.manager.model.SpeakingState
import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState
import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.mediator.BookTextToSpeechMediator
import com.gardenex.tts.domain.player.BookTextToSpeechPlayer
import com.gardenex.tts.domain.player.model.TextToSpeechBook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * [BookTextToSpeechPlayer] implementation.
 *
 * [BookTextToSpeechPlayer] handles interaction between user, text-to-speech manager and text-to-speech throughout a service.
 *
 * @property coroutineScope *(injected)* The service coroutine scope.
 * @property mediator *(injected)* The [BookTextToSpeechMediator].
 * @property textToSpeechManager *(injected)* The [TextToSpeechManager].
 * @property booksReaderUtteranceManager *(injected)* The [BooksReaderUtteranceManager].
 */
internal class BookTextToSpeechPlayerImpl @Inject constructor(
    @ServiceCoroutineScope
    private val coroutineScope: CoroutineScope,
    private val mediator: BookTextToSpeechMediator,
    private val textToSpeechManager: TextToSpeechManager,
    private val booksReaderUtteranceManager: BooksReaderUtteranceManager,
) : BookTextToSpeechPlayer {

    init {
        // The three child coroutines run concurrently in the injected service scope and start at
        // construction, so engine events are observed before the first speak() call.
        coroutineScope.launch {
            launch {
                // combine emits once a book and a speaking state both exist; a null book is skipped,
                // so the NotSpeaking(null) state set by release() is never
                // overwritten here.
                mediator.book
                    .combine(textToSpeechManager.speakingState) { book, speakingState ->
                        Pair(book, speakingState)
                    }
                    .collect { (book, speakingState) ->
                        if (book == null) return@collect

                        // Propagate state
                        mediator.playerState.value =
                            when (speakingState) {
                                // Only the None and Speaking states carry the book into the player
                                // state; Finished maps to Paused without it.
                                SpeakingState.None -> TextToSpeechPlayerState.NotSpeaking(book)
                                is SpeakingState.Finished -> TextToSpeechPlayerState.Paused
                                is SpeakingState.Speaking -> TextToSpeechPlayerState.Speaking(book)
                            }

                        // Handle SpeakingState changes
                        when (speakingState) {
                            SpeakingState.None -> {}
                            SpeakingState.Speaking -> {}
                            is SpeakingState.Finished -> {
                                // Seeking to the last played word stores the point where speech
                                // stopped, so a later resume(), which loads with a null start
                                // position, continues from that word.
                                val position = speakingState.lastPlayedWordPosition
                                if (position != null) {
                                    booksReaderUtteranceManager.seekTo(book, position)
                                }
                            }
                        }
                    }
            }

            launch {
                textToSpeechManager.utteranceEvents.collect { finished ->
                    val book = mediator.book.value ?: return@collect
                    // If there is no book, or the finished event has no last played word, nothing
                    // more is queued and reading stops there.
                    val position = finished.lastPlayedWordPosition ?: return@collect

                    // The next batch starts at the last played word and passes the finished
                    // event's trailing silence as the third argument, where resume() passes 0.
                    val utterances = booksReaderUtteranceManager.loadUtterances(book, position, finished.trailingSilence)
                    textToSpeechManager.speakUtterances(utterances)
                }
            }

            launch {
                // Each progress event from the engine is re-emitted unchanged on the mediator's
                // speakingProgress.
                textToSpeechManager.events
                    .collect { progress ->
                        mediator.speakingProgress.emit(progress)
                    }
            }
        }
    }

    override suspend fun speak(book: TextToSpeechBook, position: Utterance.Text.Position?) {
        Timber.d("Open book: $book")

        // The book is stored before the language check, so an unavailable language returns early
        // with the book still set and without the Preparing state.
        mediator.book.value = book

        // Set book language
        val isLanguageSet = textToSpeechManager.isLanguageAvailable(book.locale)
        if (!isLanguageSet) {
            Timber.w("Set book language failed")
            return
        }

        mediator.playerState.value = TextToSpeechPlayerState.Preparing(book)

        // Seek
        if (position != null) {
            // A null position skips the seek, so resume() reads from whatever position the
            // utterance manager already holds for this book.
            booksReaderUtteranceManager.seekTo(book, position)
        }

        resume()
    }

    override suspend fun pause() {
        Timber.d("Pause")

        // Wait for initialization
        val isInitialized = textToSpeechManager.initializationState.firstOrNull { it is InitializationState.Success }
        // firstOrNull suspends until a Success state appears and yields null only if the flow ends
        // without one; in that case stop() is not called.
        isInitialized ?: return

        // Stop
        textToSpeechManager.stop()
    }

    override suspend fun resume() {
        Timber.d("Play")

        // Without a current book, set by speak() and cleared by release(), there is nothing to
        // load.
        val book = mediator.book.value ?: return

        // Wait for initialization
        textToSpeechManager.initializationState.firstOrNull { it is InitializationState.Success } ?: return

        // Play from current position
        val utterances = booksReaderUtteranceManager.loadUtterances(book, startPosition = null, pauseAtStartTextEnd = 0)
        textToSpeechManager.speakUtterances(utterances)
    }

    override fun release() {
        Timber.d("Release")

        // Clearing the book also makes the utterance-event collector and resume() return early, so
        // no further utterances are queued.
        mediator.playerState.value = TextToSpeechPlayerState.NotSpeaking(book = null)
        mediator.book.value = null

        textToSpeechManager.release()
    }
}
