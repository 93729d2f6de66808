package cz.obdazo.app.host

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import java.util.Locale
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * Part of the host, as the device's speech engine: Robolectric's TextToSpeech knows no language,
 * never reports itself ready, ends each utterance at once, tells no word ranges and plays no
 * silence. This engine has the device's language, is reported ready by [answer] as an installed
 * engine once it has started, and speaks its queue in turn in the device's time: each utterance
 * starts, tells the range of each word as it speaks it ([WORD_MILLIS] a word), and is done; a silent
 * utterance lasts its length. stop and a flushing utterance drop the queue.
 */
@Implements(TextToSpeech::class)
class HostSpeech : ShadowTextToSpeech() {

    private class Utterance(val id: String, val text: String?, val millis: Long)

    private val queue = ArrayDeque<Utterance>()
    private val handler = Handler(Looper.getMainLooper())
    private var current: Utterance? = null

    @Implementation
    override fun speak(text: CharSequence, queueMode: Int, params: Bundle?, utteranceId: String?): Int =
        // Robolectric's engine keeps the text (spokenTextList) and, with no id, tells nothing itself.
        super.speak(text, queueMode, params, null).also { if (it == TextToSpeech.SUCCESS && utteranceId != null) add(queueMode, Utterance(utteranceId, text.toString(), 0)) }

    @Implementation
    protected fun playSilentUtterance(durationInMs: Long, queueMode: Int, utteranceId: String): Int {
        add(queueMode, Utterance(utteranceId, null, durationInMs))
        return TextToSpeech.SUCCESS
    }

    @Implementation
    protected fun isSpeaking(): Boolean = current != null

    @Implementation
    override fun stop(): Int {
        queue.clear()
        current = null
        handler.removeCallbacksAndMessages(null)
        return super.stop()
    }

    @Implementation
    override fun shutdown() {
        stop()
        super.shutdown()
    }

    private fun add(queueMode: Int, utterance: Utterance) {
        if (queueMode == TextToSpeech.QUEUE_FLUSH) stop()
        queue.addLast(utterance)
        if (current == null) next()
    }

    private fun next() {
        val utterance = queue.removeFirstOrNull().also { current = it } ?: return
        val listener = utteranceProgressListener
        listener?.onStart(utterance.id)
        utterance.text?.let { heard += it }
        val words = utterance.text?.let { Regex("[\\p{L}\\p{N}]+").findAll(it).toList() }.orEmpty()
        words.forEachIndexed { i, word ->
            handler.postDelayed({ listener?.onRangeStart(utterance.id, word.range.first, word.range.last + 1, 0) }, i * WORD_MILLIS)
        }
        handler.postDelayed({
            current = null
            listener?.onDone(utterance.id)
            if (current == null) next()
        }, utterance.millis + words.size * WORD_MILLIS)
    }

    companion object {
        const val WORD_MILLIS = 250L

        private val ready = mutableSetOf<TextToSpeech>()
        private val heard = mutableListOf<String>()

        fun install() {
            ready.clear()
            heard.clear()
            ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault())
        }

        /** Reports the newest engine ready once; [note] hears what the engines began to speak since. */
        fun answer(note: (String) -> Unit = {}) {
            ShadowTextToSpeech.getLastTextToSpeechInstance()?.takeIf { ready.add(it) }?.let { shadowOf(it).onInitListener.onInit(TextToSpeech.SUCCESS) }
            heard.forEach { note("spoken: $it") }
            heard.clear()
        }
    }
}
