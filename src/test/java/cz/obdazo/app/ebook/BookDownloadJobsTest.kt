package cz.obdazo.app.ebook

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.zenvovel.android.fbreader.BooksReaderActivity
import cz.obdazo.app.ebook.presentation.BookDetailActivity
import cz.obdazo.app.host.BoundServices
import cz.obdazo.app.host.JobsBackend
import cz.obdazo.app.host.HostNetwork
import cz.obdazo.app.host.HostWorkManager
import cz.obdazo.app.host.topView
import cz.obdazo.app.main.MainActivity
import cz.vodafone.galerie.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A book's detail and its offline download through the background downloader, against the
 * backend stand-in: download, the sample, cancel, delete, resume after a cut connection, and no download for a
 * book the user may not consume.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs-rCZ")
class BookDownloadJobsTest {

    private lateinit var backend: BackendStandIn
    private lateinit var app: Application

    @Before
    fun start() {
        backend = JobsBackend.start()
        app = ApplicationProvider.getApplicationContext()
        HostWorkManager.start()
        BoundServices.start()
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // The login helper gets settle as its way to wait, so its steps poll with the same looper
        // idling and timeout.
        JobsBackend.logInBySms(main, backend) { settle(it) }
        settle { main.userRepository.isLoggedIn() }
    }

    @After
    fun stop() {
        // Connections are cut before the services stop, so a transfer still held by
        // stallFilesAfter does not stay open through teardown.
        backend.cutConnections()
        BoundServices.stop()
        JobsBackend.stop(backend)
    }

    /**
     * Idles the main looper and checks done every 20 ms for up to 1500 rounds, roughly 30 seconds
     * of host time; idle() runs only tasks already due and does not move the device clock forward.
     */
    private fun settle(done: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("the screen did not settle")
    }

    private fun openDetail(itemId: String) = openedDetail(itemId).get()

    /**
     * Returns the controller rather than the activity so a test can drive its lifecycle, and first
     * waits until the title view shows text, meaning the detail has loaded.
     */
    private fun openedDetail(itemId: String) =
        Robolectric.buildActivity(BookDetailActivity::class.java, BookDetailActivity.createIntent(app, itemId, "ebooks", "library")).setup()
            .also { detail -> settle { (topView(detail.get(), R.id.title) as? TextView)?.text?.isNotEmpty() == true } }

    private fun shown(detail: Activity, id: Int) = topView(detail, id) != null

    private fun tap(detail: Activity, id: Int) = topView(detail, id)!!.performClick()

    /** Where the book's full file lands: the user's folder of the app's external files. */
    private val bookFile get() = File(app.getExternalFilesDir(null), "1001/books/501")

    private val standInBytes get() = File(System.getProperty("backend.data"), "files/kniha.epub").readBytes()

    @Test
    fun bookDownloadsOpensAndIsDeleted() {
        val detail = openDetail("501")
        tap(detail, R.id.button_download)
        // The read block replaces the download button once the file is complete.
        settle { shown(detail, R.id.read_block) }
        assertArrayEquals(standInBytes, bookFile.readBytes())
        // The finished download opens the reader.
        settle { generateSequence { shadowOf(detail).nextStartedActivity }.any { it.component?.className == BooksReaderActivity::class.java.name } }

        tap(detail, R.id.button_delete)
        settle { shown(detail, R.id.button_download) }
        assertFalse(bookFile.exists())
    }

    @Test
    fun sampleDownloadsIntoTheSamplesAndOpensTheReaderOnce() {
        // Opened before, the detail shows the cached book and then the loaded one.
        openedDetail("501").pause().stop().destroy()
        val detail = openDetail("501")
        tap(detail, R.id.button_preview)
        val readers = mutableListOf<String>()
        settle {
            // nextStartedActivity removes each intent it returns, so every round drains all of
            // them into readers and none is lost between rounds.
            generateSequence { shadowOf(detail).nextStartedActivity }.forEach { readers += it.component?.className.orEmpty() }
            BooksReaderActivity::class.java.name in readers && shown(detail, R.id.button_preview)
        }
        // Keeps the looper running about a further second after settling, so a second reader start
        // would be recorded before the count below.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        generateSequence { shadowOf(detail).nextStartedActivity }.forEach { readers += it.component?.className.orEmpty() }
        // Exactly one reader start, even though the detail was opened twice and shows both the
        // cached and the loaded book.
        assertEquals(listOf(BooksReaderActivity::class.java.name), readers.filter { it == BooksReaderActivity::class.java.name })
        assertArrayEquals(standInBytes, File(app.getExternalFilesDir(null), "books/samples/501").readBytes())
        assertFalse(bookFile.exists())
    }

    @Test
    fun runningDownloadIsCancelledFromTheNotificationAndFromTheDetail() {
        // File bodies stop after 1000 bytes, so the download stays running long enough for its
        // notification to offer the cancel action.
        backend.stallFilesAfter(1000)
        val detail = openDetail("501")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        tap(detail, R.id.button_download)
        settle { notifications.allNotifications.any { n -> n.actions.orEmpty().any { it.title == app.getString(R.string.action_cancel_download) } } }
        // The notification's cancel action goes to WorkManager's foreground service, as the system delivers it.
        notifications.allNotifications.flatMap { it.actions.orEmpty().toList() }.first().actionIntent.send()
        // Runs the service the sent intent started, so the cancel is actually handled.
        BoundServices.runStarted {}
        settle { shown(detail, R.id.button_download) }
        assertFalse(bookFile.exists())

        tap(detail, R.id.button_download)
        // Waiting for exactly 1000 bytes ensures the partial file exists before cancel, so the
        // later check proves cancel removes it.
        settle { shown(detail, R.id.button_cancel) && bookFile.length() == 1000L }
        tap(detail, R.id.button_cancel)
        settle { shown(detail, R.id.button_download) }
        assertFalse(bookFile.exists())
    }

    @Test
    fun cutConnectionResumesFromWhereItStopped() {
        backend.stallFilesAfter(1000)
        val detail = openDetail("501")
        tap(detail, R.id.button_download)
        settle { bookFile.length() == 1000L }
        HostNetwork.offline()
        backend.cutConnections()
        // The stall is lifted while offline, so the resumed request can fetch the rest of the
        // file.
        backend.stallFilesAfter(null)
        // The download waits for the network, and says so in its notification.
        val waiting = app.getString(R.string.exo_download_paused_for_network)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        settle { notifications.allNotifications.any { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == waiting } }
        HostNetwork.online()
        settle { shown(detail, R.id.read_block) }
        // The resumed request asks only for the bytes after the 1000 already stored.
        assertEquals("bytes=1000-", backend.lastRange)
        assertArrayEquals(standInBytes, bookFile.readBytes())
    }

    @Test
    fun bookWhoseRentEndedOffersNoDownload() {
        val detail = openDetail("502")
        assertFalse(shown(detail, R.id.button_download))
        assertFalse(shown(detail, R.id.read_block))
    }
}
