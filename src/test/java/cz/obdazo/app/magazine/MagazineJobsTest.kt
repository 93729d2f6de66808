package cz.obdazo.app.magazine

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.google.gson.JsonParser
import com.zenvovel.android.fbreader.BooksReaderActivity
import com.zenvovel.android.fbreader.ExternalBooksReaderActivity
import cz.obdazo.app.host.BoundServices
import cz.obdazo.app.host.HostWorkManager
import cz.obdazo.app.host.JobsBackend
import cz.obdazo.app.host.topView
import cz.obdazo.app.magazine.presentation.MagazineDetailActivity
import cz.obdazo.app.main.MainActivity
import cz.vodafone.galerie.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.security.MessageDigest
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * A magazine's detail with its editions and supplement, its download through the background
 * downloader (cancel, delete) and its opening, which hands the file with its password to the PDF
 * viewer and ends at the renderer's licence check, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs-rCZ")
class MagazineJobsTest {

    private lateinit var backend: BackendStandIn
    private lateinit var app: Application

    @Before
    fun start() {
        backend = JobsBackend.start()
        app = ApplicationProvider.getApplicationContext()
        // WorkManager is reset before the first activity is created, so that this run's downloads
        // are scheduled in this run's application.
        HostWorkManager.start()
        BoundServices.start()
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        JobsBackend.logInBySms(main, backend) { settle(it) }
        // logInBySms leaves the confirmation to its caller, so setup ends only once the user
        // repository reports the login.
        settle { main.userRepository.isLoggedIn() }
    }

    @After
    fun stop() {
        backend.cutConnections()
        BoundServices.stop()
        JobsBackend.stop(backend)
    }

    /**
     * Polls up to 1500 times. Each round runs the main looper's due tasks, checks done, then
     * sleeps 20 ms so that background threads can move on. The sleeps alone add up to about 30
     * seconds before the test fails.
     */
    private fun settle(done: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("the screen did not settle")
    }

    /**
     * The title has text only after the item has loaded, so callers can read the rest of the
     * screen at once.
     */
    private fun openDetail(itemId: String) =
        Robolectric.buildActivity(MagazineDetailActivity::class.java, MagazineDetailActivity.createIntent(app, itemId, "floowie", 70, "library", itemId)).setup().get()
            .also { detail -> settle { (topView(detail, R.id.title) as? TextView)?.text?.isNotEmpty() == true } }

    private fun shown(detail: Activity, id: Int) = topView(detail, id) != null

    private fun tap(detail: Activity, id: Int) = topView(detail, id)!!.performClick()

    /**
     * Gives the edition labels in the order the spinner's adapter holds them, with their read
     * marks included.
     */
    private fun editions(detail: Activity) = (topView(detail, R.id.mutations_spinner) as Spinner).adapter.let { a -> (0 until a.count).map { a.getItem(it).toString() } }

    /**
     * Collects the text of every TextView under view, depth first, so that a list row can be
     * matched without knowing its layout.
     */
    private fun texts(view: View): List<String> = listOfNotNull((view as? TextView)?.text?.toString()) +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    /**
     * 1001 is the same segment that expectedPassword puts between the content id and the
     * timestamp.
     */
    private fun magazineFile(id: String) = File(app.getExternalFilesDir(null), "1001/magazines/$id")

    private val standInBytes get() = File(System.getProperty("backend.data"), "files/casopis.pdf").readBytes()

    /** The password as the reader must get it: from the content id, the user and the download's stored time. */
    private fun expectedPassword(contentId: String): String {
        // The publication's row must exist: getString fails on an empty cursor, so the test stops
        // here if the download stored no cache entry.
        val db = SQLiteDatabase.openDatabase(app.getDatabasePath("cache_database").path, null, SQLiteDatabase.OPEN_READONLY)
        val stored = db.rawQuery("SELECT data FROM cache_item WHERE id = ?", arrayOf("emag_publication-$contentId")).use { it.moveToFirst(); it.getString(0) }
        db.close()
        val timestamp = JsonParser.parseString(stored).asJsonObject.get("timestamp").asLong
        // The content id, 1001 and the stored timestamp are joined with no separator and followed
        // by the fixed suffix, then hashed with SHA-256 and Base64-encoded.
        return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest("${contentId}1001${timestamp}PASSWORD_SALT_PLACEHOLDER".toByteArray()))
    }

    @Test
    fun detailListsTheEditionsLeftAndOpensTheSupplement() {
        val detail = openDetail("7001")
        // Two editions allowed, one of them read: all are offered, the read one marked.
        assertEquals(listOf("✔ Zahrada 7/2026 Čechy", "Zahrada 7/2026 Morava", "Zahrada 7/2026 Slezsko"), editions(detail))
        assertEquals("Zbývá vám 1 vydání", (topView(detail, R.id.mutations_info) as TextView).text.toString())
        assertTrue(shown(detail, R.id.button_download))
        val supplements = topView(detail, R.id.attachments_recycler_view) as RecyclerView
        // The supplements list fills in after the rest of the screen, so the test waits for its
        // single row.
        settle { supplements.childCount == 1 }
        assertTrue("Zahrada 7/2026 Bylinky" in texts(supplements))
        supplements.getChildAt(0).performClick()
        // The supplement opens in another MagazineDetailActivity, with its own item id, marked as
        // reached from its parent.
        val opened = shadowOf(detail).nextStartedActivity
        assertEquals(MagazineDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("7021", opened.getStringExtra("itemId"))
        assertEquals("parent", opened.getStringExtra("from"))
    }

    @Test
    fun editionDownloadsOpensUpToTheLicenceCheckAndIsDeleted() {
        val detail = openDetail("7001")
        (topView(detail, R.id.mutations_spinner) as Spinner).setSelection(1)
        // Index 1 is the Morava edition. Its content id, 7012, names the file checked below, and
        // the edition gains the read mark afterwards.
        tap(detail, R.id.button_download)
        settle { shown(detail, R.id.read_block) }
        assertArrayEquals(standInBytes, magazineFile("7012").readBytes())
        // The downloaded edition counts against the quota: only the read ones are offered now.
        assertEquals(listOf("✔ Zahrada 7/2026 Čechy", "✔ Zahrada 7/2026 Morava"), editions(detail))
        assertFalse(shown(detail, R.id.mutations_info))

        // The finished download opens the reader in magazine mode with the file's password.
        lateinit var reader: Intent
        // Started intents are drained until the reader's intent appears, and any intents found
        // before it are dropped. settle repeats this until the finished download has started the
        // reader.
        settle { generateSequence { shadowOf(detail).nextStartedActivity }.firstOrNull { it.component?.className == BooksReaderActivity::class.java.name }?.also { reader = it } != null }
        val password = expectedPassword("7012")
        assertEquals(password, reader.getStringExtra("fbreader.password"))
        // The reader activity only passes the magazine on: it starts the external viewer with the
        // same password and then finishes.
        val books = Robolectric.buildActivity(BooksReaderActivity::class.java, reader).setup().get()
        settle { books.isFinishing }
        val viewer = shadowOf(books).nextStartedActivity
        assertEquals(ExternalBooksReaderActivity::class.java.name, viewer.component!!.className)
        assertEquals(password, viewer.getStringExtra("fbreader.password"))
        // The PDF renderer refuses the placeholder licence key: the viewer opens nothing and closes.
        val err = ByteArrayOutputStream()
        val stderr = System.err
        // System.err is swapped only while the viewer is set up and is put back in finally, so the
        // renderer's message is captured even if setup throws.
        System.setErr(PrintStream(err, true))
        val pdf = try { Robolectric.buildActivity(ExternalBooksReaderActivity::class.java, viewer).setup().get() } finally { System.setErr(stderr) }
        assertTrue(pdf.isFinishing)
        assertTrue(err.toString().contains("The PDF renderer's licence is not activated"))
        assertEquals("Zahrada 7/2026 Morava", ShadowToast.getTextOfLatestToast())

        tap(detail, R.id.button_delete)
        settle { shown(detail, R.id.button_download) }
        assertFalse(magazineFile("7012").exists())
    }

    @Test
    fun runningDownloadIsCancelled() {
        // The test waits below for the file to reach 300 bytes, which keeps the download running
        // with a fixed partial file until it is cancelled.
        backend.stallFilesAfter(300)
        val detail = openDetail("7002")
        assertFalse(shown(detail, R.id.mutations_block))
        tap(detail, R.id.button_download)
        settle { shown(detail, R.id.button_cancel) && magazineFile("7002").length() == 300L }
        tap(detail, R.id.button_cancel)
        settle { shown(detail, R.id.button_download) }
        assertFalse(magazineFile("7002").exists())
    }
}
