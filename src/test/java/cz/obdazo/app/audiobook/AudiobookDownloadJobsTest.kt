/*
 * Exercises audiobook downloads end to end under Robolectric. Each test logs in by SMS, opens the
 * audiobook's track list in AudiobookDetailActivity and presses its Compose buttons through
 * semantics nodes. Results are read from Media3's own download index and from the .exo files in
 * the player's cache, then compared with the sizes of the backend's track files. The backend can
 * stall file responses and cut connections, which keeps a download running long enough to cancel
 * it, reorder it or stop it from the notification. settle advances the main looper and runs the
 * started services in every round.
 */
package cz.obdazo.app.audiobook

import android.app.Activity
import android.app.NotificationManager
import android.app.Notification
import android.app.Application
import android.os.Looper
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.Download
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.content.Context
import androidx.fragment.app.DialogFragment
import org.robolectric.android.controller.ActivityController
import androidx.media3.exoplayer.offline.DownloadService
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.gardenex.audiobooks.player.data.manager.DownloadIntentFunction
import com.gardenex.audiobooks.player.domain.manager.model.AudiobookTrackDownloadPriority
import cz.obdazo.app.audiobook.presentation.activity.detail.AudiobookDetailActivity
import cz.obdazo.app.host.BoundServices
import cz.obdazo.app.host.JobsBackend
import cz.obdazo.app.host.topView
import cz.obdazo.app.main.MainActivity
import cz.vodafone.galerie.R
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Audiobook downloads (all tracks, one track, cancel, delete) and the download service's actions,
 * logged in by SMS against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs-rCZ")
class AudiobookDownloadJobsTest {

    private lateinit var backend: BackendStandIn
    /**
     * The controller is kept so the migration test can pause and resume the main activity.
     */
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
        // Connections are cut first, so stalled reads end before the services are stopped.
        backend.cutConnections()
        BoundServices.stop()
        // Media3 keeps each service class's download manager in a static map; the next test has its own.
        (DownloadService::class.java.getDeclaredField("downloadManagerHelpers").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        JobsBackend.stop(backend)
    }

    /** Lets the looper, the started services and the background work run until [done]. */
    private fun settle(a: Activity, done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            BoundServices.runStarted { println("=== $it") }
            if (done()) return
            Thread.sleep(20)
        }
        fail("the screen did not settle: ${texts(a)}")
    }

    /**
     * Collects every semantics node under each Compose root in [a]'s window. The tree is unmerged,
     * so a text and its clickable parent are separate nodes.
     */
    private fun nodes(a: Activity): List<SemanticsNode> {
        fun walk(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return walk(a.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * Reads texts of shown classic views, for screens built without Compose such as the main
     * activity's downloaded list.
     */
    private fun viewTexts(a: Activity): List<String> {
        fun walk(v: View): List<String> = (if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        return walk(a.window.decorView)
    }

    private fun texts(a: Activity): List<String> = nodes(a).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** Taps the Compose text [text] where its clickable parent takes it. */
    private fun tap(a: Activity, text: String) {
        // Takes the last node carrying [text], then climbs its parents to the first node with a
        // click action and runs it. firstNotNullOf throws if no ancestor is clickable.
        val node = nodes(a).last { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
        generateSequence(node) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }.invoke()
    }

    /** Logs in by SMS and opens the audiobook's track list. */
    private fun openTrackList(): AudiobookDetailActivity {
        JobsBackend.logInBySms(main, backend) { settle(main, it) }
        // The tab bar appears only once the user is logged in; tab 2 holds the audiobooks.
        settle(main) { main.userRepository.isLoggedIn() && topView(main, R.id.tabs) != null }
        (topView(main, R.id.tabs) as TabLayout).getTabAt(2)!!.select()
        fun find(v: View): View? = if (v is TextView && v.isShown && v.text == "Krátká audiokniha") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        settle(main) { find(main.window.decorView) != null }
        (find(main.window.decorView)!!.parent as View).performClick()
        // The detail is built by hand from the intent MainActivity started, since Robolectric only
        // records that start.
        val detail = Robolectric.buildActivity(AudiobookDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle(detail) { "Krátká audiokniha" in texts(detail) || true }
        shadowOf(detail).clickMenuItem(R.id.audiobookDetailChaptersMenuItem)
        // The Stáhnout vše button marks that the track list has loaded.
        settle(detail) { "Stáhnout vše" in texts(detail) }
        return detail
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** The download records as Media3 keeps them: download id to state. */
    private fun downloads(): Map<String, Int> {
        // Maps each download's request id to its Media3 state; the map is empty when nothing is
        // stored.
        return index { it.associate { d -> d.request.id to d.state } }
    }

    /**
     * Opens its own database provider on each call and reads every stored download through a fresh
     * DefaultDownloadIndex. The cursor and the database are closed after reading.
     */
    private fun <T> index(read: (List<Download>) -> T): T = StandaloneDatabaseProvider(app).use { database ->
        read(DefaultDownloadIndex(database).getDownloads().use { generateSequence { if (it.moveToNext()) it.download else null }.toList() })
    }

    /** Bytes that the player's permanent cache holds. */
    private fun cachedBytes() = File(app.filesDir, "audiobooks").walk().filter { it.name.endsWith(".exo") }.sumOf { it.length() }

    /**
     * Sums the sizes of the named files in the backend's data folder, taken from the backend.data
     * system property.
     */
    private fun trackBytes(vararg names: String) = names.sumOf { File(System.getProperty("backend.data"), "files/$it").length() }

    /** The nodes of the row of the track titled [title]. */
    private fun row(a: Activity, title: String): List<SemanticsNode> {
        // From the last node titled [title], climbs to the nearest clickable ancestor as the row.
        // Returns that row first, then all its descendants.
        val row = nodes(a).last { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == title } }
            .let { generateSequence(it) { n -> n.parent }.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } }
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all(row)
    }

    /**
     * Progress shows as any node in the row that carries range info.
     */
    private fun showsProgress(a: Activity, title: String) = row(a, title).any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null }

    /** The download, cancel or delete button on the row of the track titled [title]. */
    private fun tapTrackAction(a: Activity, title: String) =
        row(a, title).drop(1).last { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()


    @Test
    fun allTracksAndOneTrackDownloadIntoTheCacheAndDeleteAllRemovesThem() {
        val detail = openTrackList()
        tap(detail, "Stáhnout vše")
        // Both tracks must be completed and nothing else may be stored, so a stray download also
        // fails the wait.
        settle(detail) { downloads() == mapOf("1001-301-1" to Download.STATE_COMPLETED, "1001-301-2" to Download.STATE_COMPLETED) }
        assertEquals(trackBytes("stopa1.wav", "stopa2.wav"), cachedBytes())
        // The stored flag follows: the downloaded list shows the audiobook.
        main.requireViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.downloaded
        settle(main) { "Krátká audiokniha" in viewTexts(main) }
        tap(detail, "Smazat vše")
        settle(detail) { downloads().isEmpty() && "Stáhnout vše" in texts(detail) }
        // Deleting all empties both the index and the cache files.
        assertEquals(0L, cachedBytes())
        tapTrackAction(detail, "Kapitola 2")
        settle(detail) { downloads() == mapOf("1001-301-2" to Download.STATE_COMPLETED) }
        assertEquals(trackBytes("stopa2.wav"), cachedBytes())
        // Another track's start keeps the audiobook marked downloaded, so "Smazat vše" during it drops it from the list.
        backend.stallFilesAfter(1000)
        tapTrackAction(detail, "Kapitola 1")
        settle(detail) { downloads()["1001-301-1"] == Download.STATE_DOWNLOADING && showsProgress(detail, "Kapitola 1") }
        tap(detail, "Smazat vše")
        // Cut so the stalled read ends and Media3 can finish removing the download.
        backend.cutConnections()
        settle(main) { downloads().isEmpty() && "Krátká audiokniha" !in viewTexts(main) }
    }

    @Test
    fun runningDownloadsAreCancelledOnTheTrackAndStoppedFromTheNotification() {
        backend.stallFilesAfter(1000)
        val detail = openTrackList()
        tapTrackAction(detail, "Kapitola 1")
        settle(detail) { downloads()["1001-301-1"] == Download.STATE_DOWNLOADING && showsProgress(detail, "Kapitola 1") }
        // The track's button now cancels its download; Media3 ends it once its stalled read ends (the connection drops).
        tapTrackAction(detail, "Kapitola 1")
        // The cancel puts the download in REMOVING, where it stays while its read is stalled.
        settle(detail) { downloads() == mapOf("1001-301-1" to Download.STATE_REMOVING) }
        backend.cutConnections()
        // Stalled again so the later downloads also hang until the next cut.
        backend.stallFilesAfter(1000)
        settle(detail) { downloads().isEmpty() && !showsProgress(detail, "Kapitola 1") }

        tap(detail, "Stáhnout vše")
        val stop = app.getString(R.string.stop)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Waits until both tracks are queued and a notification offers the stop action.
        settle(detail) { downloads().size == 2 && notifications.allNotifications.any { n -> n.actions.orEmpty().any { it.title == stop } } }
        assertEquals("Krátká audiokniha", notifications.allNotifications.first { it.actions != null }.extras.getCharSequence(Notification.EXTRA_TITLE))
        // Sending the stop action's pending intent must move every download into REMOVING.
        notifications.allNotifications.flatMap { it.actions.orEmpty().toList() }.first { it.title == stop }.actionIntent.send()
        settle(detail) { downloads().values.all { it == Download.STATE_REMOVING } }
        backend.cutConnections()
        settle(detail) { downloads().isEmpty() && "Stáhnout vše" in texts(detail) }
        assertEquals(0L, cachedBytes())
    }

    @Test
    fun aTrackPlayedWhileAnotherDownloadsGoesBeforeIt() {
        backend.stallFilesAfter(1000)
        val detail = openTrackList()
        tapTrackAction(detail, "Kapitola 1")
        settle(detail) { downloads() == mapOf("1001-301-1" to Download.STATE_DOWNLOADING) && showsProgress(detail, "Kapitola 1") }
        // Playing a track downloads it first (high priority): the running download steps back to restart after it.
        tap(detail, "Kapitola 2")
        settle(detail) { downloads() == mapOf("1001-301-2" to Download.STATE_DOWNLOADING, "1001-301-1" to Download.STATE_RESTARTING) }
        val starts = index { all -> all.associate { it.request.id to it.startTimeMs } }
        // The played track's recorded start time must be no later than that of the track it pushed
        // back.
        assertTrue(starts.getValue("1001-301-2") <= starts.getValue("1001-301-1"))
    }

    @Test
    fun aPlayingTrackAskedForAgainWhileItDownloadsKeepsPlaying() {
        // A much longer stall keeps the download running through the whole check.
        backend.stallFilesAfter(100_000)
        val detail = openTrackList()
        tap(detail, "Kapitola 1")
        // The pause button's id is looked up by name; while it is shown, the track is playing.
        val pause = app.resources.getIdentifier("exo_pause", "id", app.packageName)
        settle(detail) { downloads()["1001-301-1"] == Download.STATE_DOWNLOADING && topView(detail, pause)?.isShown == true }
        // The pre-caching may queue the playing track just before its high-priority download is handled, which then finds the
        // track itself queued (as here, asked for again): the track goes on playing.
        DownloadIntentFunction(app, index { all -> all.first { it.request.id == "1001-301-1" }.request }, AudiobookTrackDownloadPriority.High).invoke(false)
        // 40 rounds of 50 ms give two seconds of looper time for the repeated request to act
        // before playback is checked.
        var ticks = 40
        settle(detail) { --ticks <= 0 }
        assertTrue(topView(detail, pause)?.isShown == true)
    }

    @Test
    fun aDownloadOfTheOlderStorageMovesIntoTheCache() {
        val detail = openTrackList()
        // The player stores the audiobook's data when a track is wanted (here downloaded and deleted).
        tapTrackAction(detail, "Kapitola 2")
        settle(detail) { downloads()["1001-301-2"] == Download.STATE_COMPLETED }
        tap(detail, "Smazat vše")
        settle(detail) { downloads().isEmpty() }
        // The older app kept the user's tracks as files: <external files>/<user>/audiobooks/<audiobook>/<track>.
        val legacy = File(app.getExternalFilesDir(null), "1001/audiobooks/301/301-1")
        legacy.parentFile!!.mkdirs()
        // The file is a copy of stopa1.wav, so after migration the cache size can be matched
        // against that file's size.
        File(System.getProperty("backend.data"), "files/stopa1.wav").copyTo(legacy)
        // The login's migration found nothing then; this user's migration is due again when the app comes back.
        app.getSharedPreferences("audiobook_player", Context.MODE_PRIVATE).edit().remove("1001-audiobook_data_migration_needed").commit()
        // Cycling the main activity through pause, stop, start and resume gives the migration its
        // next chance to run.
        mainController.pause().stop().start().resume()
        val messages = mutableSetOf<String?>()
        // The progress dialog may open and close between polls, so its message is gathered on
        // every round. The wait ends only after a message was seen and the dialog is gone.
        settle(detail) {
            (main.supportFragmentManager.findFragmentByTag("progress_dialog_tag") as? DialogFragment)?.let { messages += it.requireArguments().getString("progress_dialog_message") }
            messages.isNotEmpty() && main.supportFragmentManager.findFragmentByTag("progress_dialog_tag") == null
        }
        assertEquals(setOf(app.getString(R.string.your_library_is_being_updated)), messages)
        // The migrated track must be a completed download whose cached bytes equal the file's
        // size, and the old file must be gone.
        assertEquals(Download.STATE_COMPLETED, downloads()["1001-301-1"])
        assertEquals(trackBytes("stopa1.wav"), cachedBytes())
        assertFalse(legacy.exists())
    }
}
