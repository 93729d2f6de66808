/*
 * Launches the app the way the launcher would and checks the main screen it builds. Every test
 * goes through launch, which installs the manifest's providers so that androidx.startup runs the
 * initializers. launch then starts the bound services, creates MainActivity from the package's
 * launch intent and runs the main looper once. The services are stopped after each test.
 */
package cz.obdazo.app.main

import android.app.Application
import android.os.Looper
import androidx.core.view.children
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import com.gardenex.kit.media.data.audiobook.init.AudiobookTracksDownloadStatesObserverInitializer
import com.google.android.material.bottomnavigation.BottomNavigationView
import cz.obdazo.app.DigiApplication
import cz.obdazo.app.OtpLoginFragment
import cz.obdazo.app.host.BoundServices
import cz.obdazo.app.host.HostProviders
import cz.vodafone.galerie.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The launcher starts the app's graph, its initializers and the main shell; a logged-out visit to the library asks for login. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs-rCZ")
class AppStartTest {

    @After
    fun stopServices() = BoundServices.stop()

    private fun launch(): MainActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The application that Robolectric created must be the app's own class, or every later
        // check would run against a plain Application.
        assertTrue(app is DigiApplication)
        HostProviders.install()
        BoundServices.start()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // One pass of the main looper lets the navigation and fragment work posted during setup
        // finish before callers look at the screen.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun launcherShowsTheMainShell() {
        val activity = launch()
        val nav = activity.requireViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // Only visible items count, in menu order, so this also checks which sections the shell
        // hides.
        assertEquals(
            listOf(R.id.home, R.id.library_group, R.id.downloaded, R.id.categories2),
            nav.menu.children.filter { it.isVisible }.map { it.itemId }.toList(),
        )
        assertEquals(R.id.home, activity.navController.currentDestination?.id)
        // On Domů the toolbar shows, with the gallery's title and the search.
        assertTrue(activity.supportActionBar!!.isShowing)
        // The manifest's InitializationProvider started the download-state observer.
        assertTrue(AppInitializer.getInstance(activity).isEagerlyInitialized(AudiobookTracksDownloadStatesObserverInitializer::class.java))
    }

    @Test
    fun libraryWhileLoggedOutShowsTheLogin() {
        val activity = launch()
        // Setting selectedItemId selects the tab the same way a tap does. The idle that follows
        // lets the login fragment be added.
        activity.requireViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.library_group
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("LoginFragment") is OtpLoginFragment)
    }
}
