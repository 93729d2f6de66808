package cz.obdazo.app.audiobook

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.Player
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.common.DeviceInfo
import androidx.media3.session.MediaBrowser
import androidx.media3.session.SessionToken
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.google.android.material.tabs.TabLayout
import com.gardenex.audiobooks.player.service.AudiobookPlayerMediaLibraryService
import cz.obdazo.app.audiobook.presentation.activity.detail.AudiobookDetailActivity
import cz.obdazo.app.host.BoundServices
import cz.obdazo.app.host.JobsBackend
import cz.obdazo.app.host.topView
import cz.obdazo.app.main.MainActivity
import cz.vodafone.galerie.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Audiobook playback through the Media3 service: the player screens, speed, sleep timer, media
 * buttons and browsers, logged in by SMS against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs-rCZ-w360dp-h640dp")
class AudiobookJobsTest {

    private lateinit var backend: BackendStandIn
    private lateinit var mainController: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    @Before
    fun start() {
        backend = JobsBackend.start()
        BoundServices.start()
        mainController = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        main = mainController.get()
    }

    @After
    fun stop() {
        browser?.release()
        BoundServices.stop()
        // Media3 keeps each service class's download manager in a static map (the player pre-caches through it).
        (DownloadService::class.java.getDeclaredField("downloadManagerHelpers").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        JobsBackend.stop(backend)
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Lets the looper, the started services and the background work run until [done]; the device's time goes as the host's. */
    private fun settle(a: Activity, done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            BoundServices.runStarted { println("=== $it") }
            if (done()) return
            Thread.sleep(20)
        }
        fail("the screen did not settle: ${texts(a)} ${viewTexts(a)}")
    }

    private fun nodes(a: Activity): List<SemanticsNode> {
        fun walk(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // The activity's window and the dialogs over it.
        return WindowManagerGlobal.getInstance().getRootViews(a.activityToken).mapNotNull { it.view }.flatMap { walk(it) }
            .filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun viewTexts(a: Activity): List<String> {
        fun walk(v: View): List<String> = (if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        return walk(a.window.decorView)
    }

    private fun texts(a: Activity): List<String> = nodes(a).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun openDetail(): AudiobookDetailActivity {
        JobsBackend.logInBySms(main, backend) { settle(main, it) }
        settle(main) { main.userRepository.isLoggedIn() && topView(main, R.id.tabs) != null }
        (topView(main, R.id.tabs) as TabLayout).getTabAt(2)!!.select()
        fun find(v: View): View? = if (v is TextView && v.isShown && v.text == "Krátká audiokniha") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        settle(main) { find(main.window.decorView) != null }
        (find(main.window.decorView)!!.parent as View).performClick()
        val detail = Robolectric.buildActivity(AudiobookDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle(detail) { topView(detail, R.id.button_read) != null }
        return detail
    }

    /** The shown view of the app's resource [name] on top (the expanded player lies over the collapsed one). */
    private fun view(a: Activity, name: String): View? = topView(a, app.resources.getIdentifier(name, "id", app.packageName))

    private fun position(a: Activity) = (view(a, "exo_position") as TextView).text.toString()

    /** Lets [seconds] of the device's time pass. */
    private fun wait(a: Activity, seconds: Int) {
        var ticks = seconds * 20
        settle(a) { --ticks <= 0 }
    }

    private fun tapAction(a: Activity, text: String) = nodes(a).reversed()
        .filter { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } || text in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        .firstNotNullOfOrNull { node -> generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action } }

    /** Taps the Compose text [text] (the topmost that takes a tap) where its clickable parent takes it, once it shows. */
    private fun tap(a: Activity, text: String) {
        settle(a) { tapAction(a, text) != null }
        tapAction(a, text)!!.invoke()
    }

    private var browser: MediaBrowser? = null

    /** A media browser of another app (a car's, a watch's) bound to the player's library service. */
    private fun browser(a: Activity): MediaBrowser {
        val future = MediaBrowser.Builder(app, SessionToken(app, ComponentName(app, AudiobookPlayerMediaLibraryService::class.java))).buildAsync()
        settle(a) { future.isDone }
        return future.get().also { browser = it }
    }

    /** Logs in, opens the audiobook and plays it from its detail until its position advances. */
    private fun play(): AudiobookDetailActivity {
        val detail = openDetail()
        topView(detail, R.id.button_read)!!.performClick()
        settle(detail) { "Kapitola 1" in texts(detail) && view(detail, "exo_position")?.let { position(detail) >= "00:02" } == true }
        return detail
    }

    /** Expands the player by a tap on the collapsed one (the sheet's state outlives an activity). */
    private fun expand(a: Activity) {
        if (view(a, "expandedPlayerTrackListButton")?.isShown != true) tap(a, "Kapitola 1")
        settle(a) { view(a, "expandedPlayerTrackListButton")?.isShown == true }
    }

    @Test
    fun thePlayerShowsOnlyWhilePlaybackIsPrepared() {
        wait(main, 1)
        assertNull(view(main, "exo_position"))
        val detail = play()
        assertTrue(view(detail, "exo_pause")!!.isShown)
    }

    @Test
    fun anAudiobookPlaysItsPositionAdvancesAndThePlayerPausesSkipsAndSeeks() {
        val detail = play()
        // The chapter list opened while playing neither pauses nor reloads the playback.
        val before = position(detail)
        shadowOf(detail).clickMenuItem(R.id.audiobookDetailChaptersMenuItem)
        settle(detail) { "2 Kapitola 2 0:25" in nodes(detail).mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } } || "Kapitola 2" in texts(detail) }
        wait(detail, 2)
        assertTrue(position(detail) > before)
        assertTrue(view(detail, "exo_pause")!!.isShown)
        view(detail, "exo_pause")!!.performClick()
        settle(detail) { view(detail, "exo_play")?.isShown == true }
        val paused = position(detail)
        wait(detail, 2)
        assertEquals(paused, position(detail))
        view(detail, "exo_next")!!.performClick()
        settle(detail) { "Kapitola 2" in texts(detail) && position(detail) == "00:00" }
        view(detail, "exo_ffwd")!!.performClick()
        settle(detail) { position(detail) == "00:15" }
    }

    @Test
    fun withoutTheCastFrameworkTheExpandedPlayerKeepsPlayingLocally() {
        val detail = play()
        // The expanded player sets up its cast button; the host has no Google Play services, so cast is unavailable.
        expand(detail)
        val session = browser(detail)
        assertEquals(DeviceInfo.PLAYBACK_TYPE_LOCAL, session.deviceInfo.playbackType)
        val before = position(detail)
        wait(detail, 2)
        assertTrue(session.isPlaying && position(detail) > before)
    }

    @Test
    fun theSpeedChosenInThePlayerPlaysAndIsKept() {
        val detail = play()
        expand(detail)
        tap(detail, "1×")
        settle(detail) { "Rychlost přehrávání" in texts(detail) }
        tap(detail, "0,7×")
        settle(detail) { "0,7×" in texts(detail) && "Rychlost přehrávání" !in texts(detail) }
        val browser = browser(detail)
        settle(detail) { browser.playbackParameters.speed == 0.7f }
        assertEquals(0.7f, app.getSharedPreferences("audiobook_player", 0).all.values.filterIsInstance<Float>().single())
    }

    @Test
    fun theSleepTimerStopsThePlaybackAtItsTime() {
        val detail = play()
        expand(detail)
        tap(detail, "Časovač vypnutí")
        settle(detail) { "5 minut" in texts(detail) }
        tap(detail, "5 minut")
        settle(detail) { "5min" in texts(detail) }
        // Five minutes of the device's time, paused meanwhile: the countdown ends and stops the playback.
        view(detail, "exo_pause")!!.performClick()
        settle(detail) { view(detail, "exo_play")?.isShown == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        val browser = browser(detail)
        settle(detail) { browser.playbackState == Player.STATE_IDLE && "5min" !in texts(detail) }
    }

    @Test
    fun theSleepTimerAtTheTracksEndPausesWhenTheTrackEnds() {
        val detail = play()
        expand(detail)
        tap(detail, "Časovač vypnutí")
        // The mode lies below the dialog's first rows: the list scrolls to it.
        settle(detail) { nodes(detail).any { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null } }
        nodes(detail).last { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.config[SemanticsActions.ScrollToIndex].action!!.invoke(7)
        tap(detail, "Po skončení kapitoly")
        val browser = browser(detail)
        browser.seekTo(23_500)
        // Kapitola 1 plays to its end; the player moves to Kapitola 2 and pauses there.
        settle(detail) { browser.currentMediaItemIndex == 1 && !browser.isPlaying }
        wait(detail, 2)
        assertTrue(browser.currentMediaItemIndex == 1 && !browser.isPlaying && browser.currentPosition < 1000)
    }

    @Test
    fun aMediaButtonResumesTheLastPlaybackInANewService() {
        val detail = play()
        view(detail, "exo_pause")!!.performClick()
        settle(detail) { view(detail, "exo_play")?.isShown == true }
        // The process went: no service runs; a headset's play key starts it again with what was played last.
        BoundServices.stop()
        app.getSystemService(NotificationManager::class.java)!!.cancelAll()
        val receiver = app.packageManager.queryBroadcastReceivers(Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.packageName), 0).single().activityInfo.name
        var pressed = 0
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            app.sendBroadcast(Intent(Intent.ACTION_MEDIA_BUTTON).setClassName(app.packageName, receiver).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(action, KeyEvent.KEYCODE_MEDIA_PLAY)))
            settle(detail) { ++pressed % 4 == 0 }
        }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        settle(detail) {
            notifications.allNotifications.any { n -> n.extras.getCharSequence(Notification.EXTRA_TITLE) == "Kapitola 1" && n.actions.orEmpty().any { it.title == "Pozastavit" } }
        }
    }

    @Test
    fun aMediaBrowserListsTheUsersAudiobooks() {
        val detail = openDetail()
        val browser = browser(detail)
        val root = browser.getLibraryRoot(null).also { settle(detail) { it.isDone } }.get().value!!
        assertEquals(true, root.mediaMetadata.isBrowsable)
        // The root holds the playable tracks of the user's audiobooks; an audiobook's id, its tracks.
        val children = browser.getChildren(root.mediaId, 0, 100, null).also { settle(detail) { it.isDone } }.get().value!!
        assertEquals(listOf("Krátká audiokniha" to "Kapitola 1", "Krátká audiokniha" to "Kapitola 2"), children.map { "${it.mediaMetadata.albumTitle}" to "${it.mediaMetadata.title}" })
        val tracks = browser.getChildren("301", 0, 100, null).also { settle(detail) { it.isDone } }.get().value!!
        assertEquals(children.map { it.mediaId }, tracks.map { it.mediaId })
    }
}
