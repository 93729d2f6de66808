/*
 * Tests MainActivity's home web storefront, search intents, link routing and category pages under
 * Robolectric against a fresh BackendStandIn for each test. The activity stays inside an
 * ActivityController so tests can hand it new intents, and activity is read through the controller
 * on every use. The WebView is Robolectric's shadow, so the checks compare the last loaded URL,
 * its extra headers and the activities started, not rendered pages. onMain runs suspend calls on
 * the main dispatcher as the app does and pumps the looper until they finish.
 */
package cz.obdazo.app

import android.app.Application
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import cz.obdazo.app.audiobook.presentation.activity.detail.AudiobookDetailActivity
import cz.obdazo.app.categories.CategoryBooksFragment
import cz.obdazo.app.categories.data.CategoriesSourceImpl
import cz.obdazo.app.ebook.presentation.BookDetailActivity
import cz.obdazo.app.home.WebFragment
import cz.obdazo.app.host.BoundServices
import cz.obdazo.app.host.JobsBackend
import cz.obdazo.app.host.topView
import cz.obdazo.app.main.MainActivity
import cz.obdazo.app.user.domain.model.User
import cz.vodafone.galerie.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
 * Home's web storefront, search, links and categories through the app's screens, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs-rCZ")
class StorefrontJobsTest {

    private lateinit var backend: BackendStandIn
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Read through the controller each time, so it always gives the controller's current instance.
     */
    private val activity get() = controller.get()

    @Before
    fun start() {
        backend = JobsBackend.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        BoundServices.start()
        controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // Idled so home has loaded the gallery before any test reads the web view.
        idle()
    }

    @After
    fun stop() {
        BoundServices.stop()
        JobsBackend.stop(backend)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun settle(done: () -> Boolean) {
        repeat(1000) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("the screen did not settle")
    }

    /**
     * The fragment the nav host currently shows; the !! throws if no fragment is primary.
     */
    private fun shownFragment() =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /**
     * Shadow of the topmost web view, whose last URL and headers the tests compare.
     */
    private fun web() = shadowOf(topView(activity, R.id.web_view) as WebView)

    /**
     * Takes the next started activity off the shadow's queue, so each call returns a later one.
     */
    private fun started() = shadowOf(activity).nextStartedActivity

    @Test
    fun homeLoadsTheGalleryWithThePartnerAndAfterLoginTheSession() {
        assertEquals("https://gallery.example/", web().lastLoadedUrl)
        // Before login the gallery gets only the partner header.
        assertEquals(mapOf("x-broker-partner" to "PARTNER_ID"), web().lastAdditionalHttpHeaders)

        // A change of user drops the gallery's session cookie and reloads with the new session.
        CookieManager.getInstance().setCookie("https://gallery.example/", "PHPSESSID=old")
        // Saving a user with session s-1 through the repository is enough to start the reload;
        // idle lets it run.
        activity.userRepository.saveUser(User(1, "jana", null, null, "s-1", true))
        idle()
        assertEquals(mapOf("x-broker-partner" to "PARTNER_ID", "x-broker-session" to "s-1"), web().lastAdditionalHttpHeaders)
        // The session cookie is kept under its name with an empty value.
        assertEquals("PHPSESSID=", CookieManager.getInstance().getCookie("https://gallery.example/"))
    }

    @Test
    fun searchIntentOpensTheSearchUrlFromHome() {
        // The search reaches the running activity as a new intent. Home stays the destination, and
        // the search URL arrives as the fragment's url argument.
        controller.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "kafka"))
        idle()
        assertEquals(R.id.home, activity.navController.currentDestination?.id)
        assertEquals("https://app.example/hledani?q=kafka", shownFragment().requireArguments().getString("url"))
        // Not under the gallery's prefix: WebFragment hands it to the device.
        assertEquals(Uri.parse("https://app.example/hledani?q=kafka"), started().data)
        // Spaces and an ampersand stay in the one query parameter.
        controller.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "kafka & brod"))
        idle()
        // Worked case: the query kafka & brod must come back whole from q, so the space and the
        // ampersand are encoded and no second parameter is split off.
        assertEquals("kafka & brod", Uri.parse(shownFragment().requireArguments().getString("url")).getQueryParameter("q"))
    }

    @Test
    fun ownSchemeLinkOpensTheItemThroughProtocolActivity() {
        (shownFragment() as WebFragment).loadUrl("examplegallery://book/abooks/4001", true)
        val link = started()
        assertEquals(ProtocolActivity::class.java.name, link.component?.className)
        // ProtocolActivity reads the path as kind, provider and item id. Here book/abooks/4001
        // gives BookDetailActivity with provider abooks and itemId 4001.
        val protocol = Robolectric.buildActivity(ProtocolActivity::class.java, link).setup().get()
        val detail = shadowOf(protocol).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, detail.component?.className)
        assertEquals("4001", detail.getStringExtra("itemId"))
        assertEquals("abooks", detail.getStringExtra("provider"))
    }

    @Test
    fun galleryLinksStayInsideWithTheirHistoryStoreAndOtherLinksLeave() {
        val fragment = shownFragment() as WebFragment
        fragment.loadUrl("https://gallery.example/kniha/1", true)
        assertEquals("https://gallery.example/kniha/1", web().lastLoadedUrl)
        // Back first steps through the web view's history to the gallery home, instead of leaving
        // the screen.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("https://gallery.example/", web().lastLoadedUrl)

        fragment.loadUrl("https://play.google.com/store/apps/details?id=cz.example.ctecka&hl=cs", true)
        // A store web link is rewritten to a market: URI that keeps only the id parameter; hl is
        // dropped.
        assertEquals(Uri.parse("market://details?id=cz.example.ctecka"), started().data)
        fragment.loadUrl("https://www.example.org/o-nas", true)
        // Any other site leaves through an ACTION_VIEW intent with the address unchanged.
        started().let { assertEquals(Intent.ACTION_VIEW to Uri.parse("https://www.example.org/o-nas"), it.action to it.data) }

        // The deep links that the app hands to notifications and the media session reach ProtocolActivity.
        for (link in listOf("vfgalerie-prod://audiobook/abooks/9", "sampleapp-prod://audiobook/abooks/9")) {
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            // Each scheme must resolve to ProtocolActivity through the manifest, and the audiobook
            // path must start AudiobookDetailActivity.
            assertEquals(ProtocolActivity::class.java.name, activity.packageManager.resolveActivity(view, 0)?.activityInfo?.name)
            val protocol = Robolectric.buildActivity(ProtocolActivity::class.java, view).setup().get()
            assertEquals(AudiobookDetailActivity::class.java.name, shadowOf(protocol).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun categoriesShowAsTabsWithTheirPages() {
        activity.requireViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.categories2
        val tabs = { activity.requireViewById<TabLayout>(R.id.tabs) }
        // The two tabs come from the backend's two categories; the wait lasts until both are
        // added.
        settle { tabs().tabCount == 2 }
        assertEquals(listOf("Beletrie", "Naučná literatura"), (0 until 2).map { tabs().getTabAt(it)!!.text })
        settle { web().lastLoadedUrl != null }
        // The first tab's page loads its category under the gallery's address, and selecting the
        // second tab loads the second category.
        assertEquals("https://gallery.example/kategorie/beletrie", web().lastLoadedUrl)
        tabs().getTabAt(1)!!.select()
        settle { web().lastLoadedUrl == "https://gallery.example/kategorie/naucna" }
        assertTrue(shownFragment().childFragmentManager.fragments.all { it is CategoryBooksFragment })
    }

    /** Runs [block] on the main thread as the app's scopes do, letting the main looper deliver the downloader's answers. */
    private fun <T> onMain(block: suspend () -> T): Result<T> {
        // MainScope dispatches the block to the main looper, which only settle advances.
        // runBlocking therefore runs only after the job has completed and just collects the
        // result. runCatching returns a failure inside the Result instead of throwing it.
        val job = MainScope().async { runCatching { block() } }
        settle { job.isCompleted }
        return runBlocking { job.await() }
    }

    @Test
    fun categoryRefreshIsCachedAndAFailedRefreshKeepsTheCache() {
        // The app's default shared preferences file, named after the package.
        val preferences = activity.getSharedPreferences("${activity.packageName}_preferences", Context.MODE_PRIVATE)
        val digiApi = (shownFragment() as WebFragment).digiApi
        val source = CategoriesSourceImpl(preferences, digiApi)
        val fetched = onMain { source.refreshCategories() }.getOrThrow()
        assertEquals(listOf("Beletrie", "Naučná literatura"), fetched.map { it.title })
        // A second source over the same preferences sees the refreshed list, so the refresh stores
        // its cache in preferences, not only in memory.
        assertEquals(fetched, CategoriesSourceImpl(preferences, digiApi).cachedCategories)

        // Offline with the system having cleared the app's cache (the downloader's HTTP copy): the refresh fails.
        backend.stop()
        activity.cacheDir.listFiles()!!.forEach { it.deleteRecursively() }
        // With the backend stopped and the cache directory emptied, the refresh fails and the
        // cached list stays as it was.
        assertTrue(onMain { source.refreshCategories() }.isFailure)
        assertEquals(fetched, source.cachedCategories)
    }
}
