/*
 * Drives MainActivity under Robolectric with the cs-rCZ qualifiers against a BackendStandIn that
 * is started fresh for each test. Every test logs in through the SMS screens first and then checks
 * the library's tabs, one periodical's editions screen, the empty and downloaded lists, or the
 * credits call. Because lists and covers arrive from background threads, every check waits through
 * settle, which moves the main looper forward in steps and polls a condition. texts and open walk
 * the activity's view tree to read what is shown or to tap it. The backend and BoundServices are
 * started before the activity is built and stopped after each test.
 */
package cz.obdazo.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import cz.obdazo.app.data.DigiApi
import cz.obdazo.app.host.BoundServices
import cz.obdazo.app.host.JobsBackend
import cz.obdazo.app.host.topView
import cz.obdazo.app.library.MagazinesLibraryActivity
import cz.obdazo.app.main.MainActivity
import cz.vodafone.galerie.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The library's tabs, the periodicals and the editions of one, the downloaded list and the credits,
 * logged in by SMS against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs-rCZ")
class LibraryJobsTest {

    private lateinit var backend: BackendStandIn
    /**
     * The controller is kept so the periodicals test can hand a new intent to this same activity.
     */
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        backend = JobsBackend.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        BoundServices.start()
        // The activity is launched with the package's launch intent, as a launcher would; setup
        // runs it through to resumed.
        main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        activity = main.get()
    }

    @After
    fun stop() {
        BoundServices.stop()
        JobsBackend.stop(backend)
    }

    /**
     * Runs up to 1000 rounds. Each round advances the paused main looper by 50 ms, polls [done],
     * then sleeps 20 ms of host time so background threads can deliver. Giving up takes about 50 s
     * of looper time and at least 20 s of host time, and the failure message lists [a]'s shown
     * texts.
     */
    private fun settle(a: Activity = activity, done: () -> Boolean) {
        // The device's time goes as the host's (Picasso hands finished covers over after 200 ms of it).
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        fail("the screen did not settle: ${texts(a)}")
    }

    private fun texts(a: Activity = activity): List<String> {
        // Walks the tree depth first, parent before children, and collects the text of every shown
        // TextView.
        fun walk(v: View): List<String> = (if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        return walk(a.window.decorView)
    }

    /**
     * Selects the library tab, which asks a logged-out user to log in. Types the national part of
     * [msisdn] with its 420 prefix removed, reads the code the backend issued for the full number
     * and confirms. Returns only when the user is logged in and LoginFragment is gone.
     */
    private fun logIn(msisdn: String) {
        activity.requireViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.library_group
        settle { topView(activity, R.id.phone_input) != null }
        (topView(activity, R.id.phone_input) as TextView).text = msisdn.removePrefix("420")
        topView(activity, R.id.send_code_button)!!.performClick()
        settle { topView(activity, R.id.code_input) != null }
        (topView(activity, R.id.code_input) as TextView).text = backend.smsCodeFor(msisdn)
        topView(activity, R.id.confirm_button)!!.performClick()
        settle { activity.userRepository.isLoggedIn() && activity.supportFragmentManager.findFragmentByTag("LoginFragment") == null }
    }

    /**
     * Selects tab [position] of the topmost TabLayout; the !! throws if that tab does not exist.
     */
    private fun tab(position: Int) = (topView(activity, R.id.tabs) as TabLayout).getTabAt(position)!!.select()

    /** Taps the shown item titled [title] and gives the activity it started. */
    private fun open(title: String, a: Activity = activity): Intent {
        // Finds the first shown TextView, depth first, whose text equals [title] and clicks its
        // parent, the row around the title. It then returns the next activity recorded by
        // Robolectric's shadow.
        fun walk(v: View): View? = if (v is TextView && v.isShown && v.text == title) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        (walk(a.window.decorView)!!.parent as View).performClick()
        return shadowOf(a).nextStartedActivity
    }

    @Test
    fun eachTabListsTheUsersItemsAndOpensTheirDetail() {
        logIn("420601123456")
        // The first tab lists the user's magazines; the edition label appears once the backend has
        // answered.
        settle { "8/2026" in texts() }
        // The cover comes from the stand-in (64 px), not the placeholder (96 px).
        fun covers(v: View): List<ImageView> = listOfNotNull((v as? ImageView)?.takeIf { it.id == R.id.image && it.isShown }) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { covers(g.getChildAt(it)) } } ?: emptyList())
        // One shown cover 64 px wide is enough; other covers may still show the placeholder.
        settle { covers(activity.window.decorView).any { (it.drawable as? BitmapDrawable)?.bitmap?.width == 64 } }
        assertEquals("cz.obdazo.app.magazine.presentation.MagazineDetailActivity", open("7/2026").component!!.className)
        tab(1)
        settle { "Krátká kniha" in texts() }
        assertEquals("cz.obdazo.app.ebook.presentation.BookDetailActivity", open("Krátká kniha").component!!.className)
        tab(2)
        settle { "Krátká audiokniha" in texts() }
        assertTrue("Jana Nováková" in texts())
        assertEquals("cz.obdazo.app.audiobook.presentation.activity.detail.AudiobookDetailActivity", open("Krátká audiokniha").component!!.className)
    }

    @Test
    fun periodicalsListOneRowATitleAndOpenItsEditions() {
        logIn("420601123456")
        // Up from an editions screen brings the main screen to the periodicals.
        val up = Robolectric.buildActivity(MagazinesLibraryActivity::class.java, Intent().putExtra("periodicalId", 70)).setup().get()
        // Going up starts the main screen. Its intent is handed to the running MainActivity
        // through newIntent, so no second main activity is created.
        up.onHomeUpPressed()
        main.newIntent(shadowOf(up).nextStartedActivity)
        settle { "Zahrada" in texts() }
        val editions = open("Zahrada")
        // The editions screen is keyed by the periodicalId extra; the default 0 is returned only
        // when the extra is missing.
        assertEquals(70, editions.getIntExtra("periodicalId", 0))
        val library = Robolectric.buildActivity(MagazinesLibraryActivity::class.java, editions).setup().get()
        settle(library) { "8/2026" in texts(library) }
        assertEquals("Zahrada", library.supportActionBar!!.title)
        // Only the edition labels contain a slash. The whole list is compared, so a repeated row
        // or a missing edition fails.
        assertEquals(listOf("7/2026", "8/2026"), texts(library).filter { "/" in it })
    }

    @Test
    fun emptyLibraryAndNothingDownloaded() {
        // This number belongs to a backend user with nothing in the library.
        logIn("420602000111")
        settle { activity.getString(R.string.empty_magazines) in texts() }
        activity.requireViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.downloaded
        settle { activity.getString(R.string.empty_downloaded) in texts() }
    }

    @Test
    fun creditsAnswerThePointsAndAForgottenSessionLogsOut() {
        logIn("420601123456")
        // DigiApi is taken from the first child of the nav host's fragment manager, which must be
        // a BaseFragment at this point or the cast throws.
        val digiApi = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0] as BaseFragment).digiApi
        var points: Int? = null
        var errors = 0
        // The listener records both outcomes, so settle stops on an answer or an error alike.
        val listener = object : DigiApi.OnCreditsListener {
            override fun onError() { errors++ }
            override fun onPoints(p: Int) { points = p }
        }
        digiApi.loadAvailablePoints(listener)
        settle { points != null || errors > 0 }
        // 120 is the point balance the backend returns for this user.
        assertEquals(120, points)
        // Once the backend has forgotten its sessions, the same call gets no points. The app logs
        // the user out, which is what the next settle waits for.
        backend.expireSessions()
        digiApi.loadAvailablePoints(listener)
        settle { !activity.userRepository.isLoggedIn() }
        assertFalse(activity.userRepository.isLoggedIn())
    }
}
