/*
 * Drives Android's TextToSpeech engine through a queue of text and silence utterances and exposes
 * speaking state, progress and a queue-almost-finished event as flows. speakUtterances registers
 * each utterance by id in a concurrent map, records the queue's end position and trailing silence,
 * then hands every utterance to the engine. Once the factory reports Success, the progress
 * listener removes finished ids, maps spoken ranges to text positions and calls stop when the map
 * empties. stop and release both go through reset, which clears that shared state. Every public
 * action except isLanguageAvailable's early false is skipped until the engine is initialized.
 */
package com.gardenex.tts.data.manager

import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.gardenex.kit.common.di.ServiceCoroutineScope
import com.gardenex.tts.domain.manager.TextToSpeechManager
import com.gardenex.tts.domain.manager.audiofocus.AudioFocusManager
import com.gardenex.tts.domain.manager.factory.TextToSpeechFactory
import com.gardenex.tts.domain.manager.model.InitializationState
import com.gardenex.tts.domain.manager.model.SpeakingProgress
import com.gardenex.tts.domain.manager.model.SpeakingQueueAlmostFinished
import com.gardenex.tts.domain.manager.model.SpeakingState
import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.manager.model.Utterance.Text.Position
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

internal class TextToSpeechManagerImpl @Inject constructor(

    @ServiceCoroutineScope
    private val scope: CoroutineScope,

    private val audioFocusManager: AudioFocusManager,

    private val textToSpeechFactory: TextToSpeechFactory

) : TextToSpeechManager {

    // States & events
    override val speakingState = MutableStateFlow<SpeakingState>(SpeakingState.None)
    /**
     * One buffered slot with DROP_OLDEST lets tryEmit from engine callback threads always succeed
     * without suspending, so a slow collector sees only the latest progress.
     */
    override val events = MutableSharedFlow<SpeakingProgress>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val utteranceEvents = MutableSharedFlow<SpeakingQueueAlmostFinished>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    // Utterances currently being spoken
    private val utterances = ConcurrentHashMap<String, Utterance>()

    // Text-to-speech (TTS)
    private var queueEndPosition: Position? = null
    /**
     * Duration of the queue's final Silence utterance, or 0 when the queue ends with text; it is
     * reported together with queueEndPosition.
     */
    private var trailingSilence = 0
    /**
     * Paragraph and element of the most recent range start; stop reads it before reset clears it,
     * so Finished can carry a resume point.
     */
    private var currentPosition: Position? = null

    /**
     * The listener is attached only after initializationState reaches Success, because getEngine
     * is not usable for callbacks before then; the collection runs for the scope's lifetime.
     */
    init {
        textToSpeechFactory.initialize()
        // Losing audio focus ends speech the same way as a user stop, reporting Finished with the
        // last position.
        audioFocusManager.setListener {
            stop()
        }

        scope.launch {
            launch {
                textToSpeechFactory.initializationState.collect {
                    if (it is InitializationState.Success) {
                        // Listen to the speech progress of the engine
                        textToSpeechFactory.getEngine().setOnUtteranceProgressListener(object : UtteranceProgressListener() {

                            override fun onStart(utteranceId: String) {
                                Timber.d("TextToSpeech start, utteranceId: $utteranceId")
                            }

                            override fun onDone(utteranceId: String) {
                                Timber.d("TextToSpeech done, utteranceId: $utteranceId")

                                // Removing the id before counting means that when seven of ten
                                // queued utterances are done, three remain and the almost-finished
                                // event fires once for that queue.
                                utterances.remove(utteranceId)

                                if (utterances.size == 3) {
                                    utteranceEvents.tryEmit(SpeakingQueueAlmostFinished(queueEndPosition, trailingSilence))
                                }

                                // The engine has no more registered utterances, so playback is
                                // finished and stop publishes the resume position.
                                if (utterances.isEmpty()) {
                                    stop()
                                }
                            }

                            @Deprecated("Deprecated in Java")
                            override fun onError(utteranceId: String) {
                                Timber.d("TextToSpeech error: utteranceId: $utteranceId")

                                stop()
                            }

                            override fun onError(utteranceId: String, errorCode: Int) {
                                Timber.d("TextToSpeech error: $errorCode, utteranceId: $utteranceId")

                                stop()
                            }

                            // positions is indexed by character offset into the utterance text,
                            // with null for characters that have no position. Example: positions
                            // [null, p1, p2, null] with start 0 and end 3 scans forward to index 1
                            // (p1), then back from 3 to 2 (p2), and emits p1 to p2.
                            override fun onRangeStart(utteranceId: String, start: Int, end: Int, frame: Int) {
                                // requireNotNull's message lambda is inlined, so this return
                                // leaves onRangeStart for unknown ids, ids already cleared by
                                // reset, or Silence utterances.
                                val utterance = requireNotNull(utterances[utteranceId] as? Utterance.Text) {
                                    Timber.w("Utterance not found: %s", utteranceId)
                                    return
                                }

                                // Find current text position
                                var indexStart = start
                                while (indexStart < end && indexStart < utterance.positions.size && utterance.positions[indexStart] == null)
                                    indexStart++

                                val positionStart = utterance.positions.getOrNull(indexStart) ?: run {
                                    Timber.w("Text start position not found: %d, utterance: %s", start, utteranceId)
                                    return
                                }

                                // Find next text position
                                var indexEnd = end
                                // end may equal positions.size; getOrNull treats that index as
                                // null, so the scan steps back but never below indexStart.
                                while (utterance.positions.getOrNull(indexEnd) == null && indexEnd > indexStart)
                                    --indexEnd

                                val positionEnd = utterance.positions.getOrNull(indexEnd) ?: run {
                                    Timber.w("Text end position not found: %d, utterance: %s", end, utteranceId)
                                    return
                                }

                                // Save the start position to be able to continue in this utterance, if it is stopped
                                // Word index is always 0
                                currentPosition = Position(
                                    paragraphIndex = positionStart.paragraphIndex,
                                    elementIndex = positionStart.elementIndex,
                                    charIndex = 0
                                )

                                // The event carries both ends of the range so collectors can
                                // highlight the spoken words.
                                events.tryEmit(SpeakingProgress(
                                    start = positionStart,
                                    end = positionEnd
                                ))
                            }
                        })
                    }
                }
            }
        }
    }

    override val initializationState: StateFlow<InitializationState>
        get() = textToSpeechFactory.initializationState

    /**
     * Returns false before initialization or when the engine reports the language unsupported or
     * missing data; any other result also switches the engine to that locale.
     */
    override suspend fun isLanguageAvailable(locale: Locale): Boolean {
        if (!isInitialized())
            return false

        // Set TTS language only if the engine supports it
        val result = textToSpeechFactory.getEngine().isLanguageAvailable(locale)

        return when (result) {
            TextToSpeech.LANG_NOT_SUPPORTED, TextToSpeech.LANG_MISSING_DATA -> false
            else -> {
                textToSpeechFactory.getEngine().setLanguage(locale)
                true
            }
        }
    }

    /**
     * Focus is requested and ids are registered before anything is queued, so onDone and
     * onRangeStart can find each utterance as soon as the engine starts it. Each utterance needs a
     * unique id, since the map keeps one entry per id.
     */
    override suspend fun speakUtterances(utterances: List<Utterance>) {
        if (!isInitialized() || utterances.isEmpty())
            return Unit

        audioFocusManager.requestFocus()

        // Map utterances to their ids
        for (utterance in utterances) {
            // queueEndPosition below is the last non-null position of the last Text utterance, or
            // null when the list has no text.
            this.utterances[utterance.id] = utterance
        }

        // Find the last text utterance to get the last element end position
        val lastUtterance = utterances.findLast { it is Utterance.Text } as Utterance.Text?
        queueEndPosition = lastUtterance?.positions?.findLast { it != null }

        // Silence at the end of the queue, reported when the queue is almost finished
        trailingSilence = (utterances.last() as? Utterance.Silence)?.duration ?: 0

        // Start playing
        speakingState.value = SpeakingState.Speaking

        // QUEUE_ADD appends behind anything already queued, so repeated calls extend the current
        // queue; this function returns without waiting for speech.
        for (utterance in utterances) {
            // Speak current utterance
            when (utterance) {
                is Utterance.Silence -> textToSpeechFactory.getEngine().playSilentUtterance(
                    utterance.duration.toLong(),
                    TextToSpeech.QUEUE_ADD,
                    utterance.id
                )

                is Utterance.Text -> textToSpeechFactory.getEngine().speak(
                    utterance.text,
                    TextToSpeech.QUEUE_ADD,
                    null,
                    utterance.id
                )
            }
        }

        return Unit
    }

    /**
     * Only Error and NotInitialized count as not ready; Success and any other state count as
     * initialized. For Error, the log tells whether any engine is installed.
     */
    private fun isInitialized() = when (textToSpeechFactory.initializationState.value) {
        is InitializationState.Error -> {
            if (textToSpeechFactory.getEngine().engines.isEmpty()) {
                Timber.d("Error initializing TTS: No engine available")
            } else {
                Timber.d("Error initializing TTS")
            }

            false
        }
        is InitializationState.NotInitialized -> {
            Timber.d("TTS is not initialized yet, please wait for the callback")

            false
        }
        else -> true
    }

    /**
     * The engine is stopped only if it is still speaking; focus is always abandoned and the queue
     * state is always cleared, so later callbacks for cancelled ids find nothing.
     */
    private fun reset() {
        if (textToSpeechFactory.getEngine().isSpeaking) {
            textToSpeechFactory.getEngine().stop()
        }

        audioFocusManager.abandonFocus()

        utterances.clear()
        queueEndPosition = null
        trailingSilence = 0

        currentPosition = null
    }

    /**
     * Sets the state to None rather than Finished, then releases the engine through the factory.
     */
    override fun release() {
        if (!isInitialized()) {
            return
        }

        reset()

        speakingState.value = SpeakingState.None

        textToSpeechFactory.release()
    }

    override fun stop() {
        if (!isInitialized()) {
            return
        }

        // Captured first because reset sets currentPosition to null.
        val startPosition = currentPosition

        reset()

        speakingState.value = SpeakingState.Finished(startPosition)
    }
}
