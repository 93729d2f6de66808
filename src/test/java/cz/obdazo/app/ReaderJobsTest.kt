/*
 * Runs the whole path to reading an EPUB under Robolectric. Each test's setup launches the app,
 * logs in by SMS, opens the book from the library's second tab, taps download and waits until the
 * finished download brings up BooksReaderActivity with its model loaded. The tests then turn
 * pages, jump through the table of contents, search, change the font size and colour profile in
 * the quick settings dialog, and drive text-to-speech through the navigation panel, its
 * notification and audio focus. settle advances the main looper in 50 ms steps and calls
 * HostActivities.update, BoundServices.runStarted and HostSpeech.answer before each poll, so every
 * step that waits for the app goes through it.
 */
package cz.obdazo.app

import android.app.Application
import android.app.NotificationManager
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.google.android.material.tabs.TabLayout
import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState
import com.zenvovel.android.fbreader.BooksReaderActivity
import cz.obdazo.app.host.BoundServices
import cz.obdazo.app.host.JobsBackend
import cz.obdazo.app.host.HostActivities
import cz.obdazo.app.host.HostSpeech
import cz.obdazo.app.host.HostWorkManager
import cz.obdazo.app.host.topView
import cz.vodafone.galerie.R
import java.time.Duration
import org.geometerplus.zlibrary.text.view.ZLTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * Reading the stand-in's EPUB: the user downloads it from its detail and the finished download
 * opens the reader; then the pages, the table of contents, search, a quick setting and
 * text-to-speech.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs-rCZ")
class ReaderJobsTest {

    private lateinit var backend: BackendStandIn
    private lateinit var reader: BooksReaderActivity

    @Before
    fun openTheDownloadedBook() {
        backend = JobsBackend.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        HostWorkManager.start()
        BoundServices.start()
        HostSpeech.install()
        // The app is launched through HostActivities, whose top is then read to follow each newly
        // started activity.
        HostActivities.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val main = HostActivities.top
        // The login helper is given this file's settle, so it drives the same host hooks while it
        // waits.
        JobsBackend.logInBySms(main, backend) { settle(it) }
        settle { topView(main, R.id.tabs) != null }
        (topView(main, R.id.tabs) as TabLayout).getTabAt(1)!!.select()
        settle { shown(main, "Krátká kniha") != null }
        (shown(main, "Krátká kniha")!!.parent as View).performClick()
        settle { HostActivities.top != main }
        // The download from the stand-in, whose end opens the reader.
        settle { topView(HostActivities.top, R.id.button_download) != null }
        topView(HostActivities.top, R.id.button_download)!!.performClick()
        // The wait is on reader.Model as well as on the activity, because the book is loaded after
        // the reader starts.
        settle { HostActivities.top is BooksReaderActivity && (HostActivities.top as BooksReaderActivity).reader.Model != null }
        reader = HostActivities.top as BooksReaderActivity
    }

    @After
    fun stop() {
        BoundServices.stop()
        JobsBackend.stop(backend)
    }

    /**
     * Runs up to 1000 rounds and fails after that. The failure message reports the reader's
     * text-to-speech state, or null if setup failed before reader was assigned.
     */
    private fun settle(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            HostActivities.update {}
            BoundServices.runStarted {}
            HostSpeech.answer()
            if (done()) return
            Thread.sleep(20)
        }
        fail("the screen did not settle: ${if (::reader.isInitialized) reader.ttsPlayerState else null}")
    }

    private fun shown(a: android.app.Activity, text: String): TextView? {
        // Depth-first search for a shown TextView whose whole text equals [text]; returns null
        // when none is shown.
        fun walk(v: View): TextView? = if (v is TextView && v.isShown && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        return walk(a.window.decorView)
    }

    private val view: ZLTextView get() = reader.reader.textView

    /**
     * Gives the text of the paragraph where the current page starts, so a page that begins
     * mid-paragraph reports that whole paragraph.
     */
    private fun page() = view.paragraphText(view.startCursor.paragraphIndex)

    @Test
    fun theBookOpensAtItsFirstPageTurnsPagesJumpsByItsContentsAndFindsAWord() {
        assertEquals("Krátká kniha", reader.title)
        // The first page starts at the chapter heading; a page turn forward and back returns to
        // it.
        assertEquals("Kapitola první", page())
        reader.reader.runAction("nextPage")
        assertEquals("Ráno přišla Jana k moři a posadila se na kámen.", page())
        reader.reader.runAction("previousPage")
        assertEquals("Kapitola první", page())

        shadowOf(reader).clickMenuItem(R.id.toc)
        // The contents open as a separate activity, so the wait is for the reader to leave the
        // top.
        settle { HostActivities.top !is BooksReaderActivity }
        val toc = HostActivities.top.requireViewById<ListView>(R.id.toc_list)
        // Rows are built straight from the adapter, so all three chapter titles are read whether
        // or not the list has laid them out.
        assertEquals(listOf("Kapitola první", "Kapitola druhá", "Kapitola třetí"),
            (0 until toc.adapter.count).map { toc.adapter.getView(it, null, toc).requireViewById<TextView>(R.id.toc_tree_item_text).text.toString() })
        // Position 2 is the third chapter; picking it closes the contents and brings the reader
        // back to the top.
        toc.performItemClick(null, 2, 2)
        settle { HostActivities.top === reader }
        assertEquals("Kapitola třetí", page())

        reader.doSearch("maják")
        // A hit moves the page to the paragraph that holds the word.
        settle { page().contains("maják") }
        assertEquals("Na konci mola svítil starý maják, i když byl teprve den.", page())
        reader.doSearch("velryba")
        // A word that is not in the book leaves the search popup without a cursor, and the page
        // stays on the last hit.
        settle { reader.reader.getPopupById("TextSearchPopup").cursor == null }
        assertEquals("Na konci mola svítil starý maják, i když byl teprve den.", page())
    }

    @Test
    fun aQuickSettingChangesTheReader() {
        shadowOf(reader).clickMenuItem(R.id.simpleSettings)
        settle { reader.supportFragmentManager.findFragmentByTag("simpleSettings") != null }
        val dialog = (reader.supportFragmentManager.findFragmentByTag("simpleSettings") as DialogFragment).requireDialog()
        // The font size is read before the click, so the check is relative: font_plus_button adds
        // 2.
        val size = reader.reader.TextOptions.textStyleCollection.baseStyle.FontSizeOption.value
        dialog.findViewById<View>(R.id.font_plus_button)!!.performClick()
        assertEquals(size + 2, reader.reader.TextOptions.textStyleCollection.baseStyle.FontSizeOption.value)
        dialog.findViewById<View>(R.id.sepia_button)!!.performClick()
        assertEquals("sepia", reader.reader.ViewOptions.ColorProfileName.value)
    }

    @Test
    fun textToSpeechStartsFromTheNavigationPanelSpeaksTheParagraphsInOrderPausesFromItsNotificationAndResumes() {
        val floating = reader.requireViewById<View>(R.id.floating_tts_control_button_inner)
        // The navigation panel starts the speech; the floating button shows only once the book is spoken.
        settle { reader.ttsPlayerState !is TextToSpeechPlayerState.NotAvailable }
        // toggleBars shows the navigation panel that holds the speech button, while the floating
        // button stays hidden.
        reader.reader.runAction("toggleBars")
        assertFalse(floating.isShown)
        reader.requireViewById<View>(R.id.navigation_tts_control_button).performClick()
        // Lists the texts the last TextToSpeech instance was asked to speak, or an empty list
        // before any instance exists.
        val spoken = { ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).spokenTextList }.orEmpty() }
        // Waits until three paragraphs have been spoken and the page starts at the third, so page
        // and speech are checked moving together.
        settle { spoken().size >= 3 && page() == spoken()[2] }
        // The heading is spoken with a period added, which the page text does not have.
        assertEquals(listOf("Kapitola první.", "Ráno přišla Jana k moři a posadila se na kámen.", "Vlny byly klidné a nad vodou kroužili rackové."), spoken().take(3))
        assertTrue(floating.isShown)
        // Pause from the notification's play/pause button, resume by the floating button.
        val notification = shadowOf(reader.getSystemService(NotificationManager::class.java)).allNotifications.single { it.channelId == "gardenex_text_to_speech_book_player" }
        // The notification's custom view is inflated so its play/pause button can be clicked.
        notification.contentView.apply(reader.applicationContext, FrameLayout(reader.applicationContext)).findViewById<View>(R.id.play_pause)!!.performClick()
        settle { reader.ttsPlayerState is TextToSpeechPlayerState.Paused }
        // The spoken count at pause is kept, so the resume check needs new text to have been
        // spoken.
        val heard = spoken().size
        floating.performClick()
        settle { reader.ttsPlayerState is TextToSpeechPlayerState.Speaking && spoken().size > heard }
        // Another app takes the audio focus for good: the speech stops at once.
        shadowOf(reader.getSystemService(AudioManager::class.java)).lastAudioFocusRequest.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        // The speech must already be stopped inside the focus callback, before any settle runs.
        assertFalse(ShadowTextToSpeech.getLastTextToSpeechInstance()!!.isSpeaking)
        settle { reader.ttsPlayerState !is TextToSpeechPlayerState.Speaking }
    }
}
