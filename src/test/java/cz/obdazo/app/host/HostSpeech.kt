package cz.obdazo.app.host

import android.speech.tts.TextToSpeech
import java.util.Locale
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * Part of the host, as the device's speech engine: Robolectric's TextToSpeech knows no language and
 * never reports itself ready. This gives the engine the device's language and reports each engine
 * that the app makes as ready, as an installed engine does once it has started.
 */
object HostSpeech {

    private val ready = mutableSetOf<TextToSpeech>()

    fun install() {
        ready.clear()
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault())
    }

    /** Reports the newest engine ready once. */
    fun answer() {
        ShadowTextToSpeech.getLastTextToSpeechInstance()?.takeIf { ready.add(it) }?.let { shadowOf(it).onInitListener.onInit(TextToSpeech.SUCCESS) }
    }
}
