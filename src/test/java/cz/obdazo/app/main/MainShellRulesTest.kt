package cz.obdazo.app.main

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.gardenex.kit.common.data.foreign.ForeignModeRepositoryImpl
import com.gardenex.kit.common.data.locale.receiver.LocaleRepositoryImpl
import com.gardenex.kit.common.model.LocaleCountry
import cz.obdazo.app.host.JobsBackend
import cz.obdazo.app.user.data.UserRepositoryImpl
import cz.obdazo.app.user.data.UserServerCountryProviderImpl
import cz.obdazo.app.user.domain.model.User
import cz.vodafone.galerie.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Abroad mode (which sections the main screen offers) and the login gating of the library section. */
@RunWith(RobolectricTestRunner::class)
class MainShellRulesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Every repository in these tests reads the same preferences, so a user saved through users is
     * what the foreign mode and the view model see.
     */
    private val users = UserRepositoryImpl(context.getSharedPreferences("test", Context.MODE_PRIVATE))
    private val czechUser = User(1, "jana", "jana@example.com", null, "s1", isCz = true)
    private val foreignUser = czechUser.copy(isCz = false)

    /**
     * Build the behavior after saving the user, so that it sees that user's country.
     */
    private fun shell(): MainActivityFlavorBehaviorImpl {
        val foreignMode = ForeignModeRepositoryImpl(LocaleRepositoryImpl(context), UserServerCountryProviderImpl(users))
        return MainActivityFlavorBehaviorImpl(foreignMode)
    }

    @Test
    fun abroadWithoutCzechServerOffersOnlyTheLibrary() {
        // Without the cs-rCZ qualifier the device counts as abroad, and a user who is not on the
        // Czech server is left with only the library's sections.
        users.saveUser(foreignUser)
        val behavior = shell()
        assertEquals(R.id.library_group, behavior.startDestinationId)
        assertEquals(setOf(R.id.library, R.id.downloaded), behavior.topLevelIds)
    }

    @Test
    fun czechServerUserGetsTheWholeShellAbroad() {
        users.saveUser(czechUser)
        val behavior = shell()
        assertEquals(R.id.home, behavior.startDestinationId)
        assertEquals(setOf(R.id.home, R.id.library, R.id.downloaded, R.id.categories2), behavior.topLevelIds)
    }

    @Test
    @Config(qualifiers = "cs-rCZ")
    fun czechLocaleTurnsAbroadModeOff() {
        // With no saved user, the locale alone decides, and a Czech locale gives the full shell's
        // start destination.
        assertEquals(LocaleCountry.Czech, LocaleRepositoryImpl(context).getLocaleCountry().value)
        assertEquals(R.id.home, shell().startDestinationId)
    }

    @Test
    fun theDevicesLanguageTurnedCzechRestartsTheMainScreenWithAllSections() {
        val backend = JobsBackend.start()
        try {
            val app = ApplicationProvider.getApplicationContext<Application>()
            val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
            // Before the change no user is logged in and the locale is not Czech, so only the
            // library sections are offered.
            assertEquals(setOf(R.id.library, R.id.downloaded), main.mainActivityFlavorBehavior.topLevelIds)

            // What the system does: the new configuration, then the broadcast to the manifest's receiver.
            RuntimeEnvironment.setQualifiers("+cs-rCZ")
            app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
            // The receiver waits a second of the device's time; the foreign mode follows on a background thread.
            repeat(100) {
                // Each round advances the device's clock by 100 ms, up to 10 seconds in all, and
                // sleeps 20 ms for the background thread. return@repeat skips only the current
                // round, so once the activity finishes the remaining rounds do nothing.
                if (main.isFinishing) return@repeat
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                Thread.sleep(20)
            }
            // Finishing is not enough on its own: the activity must have started a new
            // MainActivity, and its behavior must now start at home.
            assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
            assertEquals(R.id.home, main.mainActivityFlavorBehavior.startDestinationId)
        } finally {
            JobsBackend.stop(backend)
        }
    }

    @Test
    fun libraryNeedsLoginOnlyWhileLoggedOut() {
        val foreignMode = ForeignModeRepositoryImpl(LocaleRepositoryImpl(context), UserServerCountryProviderImpl(users))
        val model = MainViewModel(foreignMode, users)
        // An observer keeps needsLogin active so that the values read below follow its sources.
        model.needsLogin.observeForever { }

        // Trace: inside the section while logged out gives true. Saving the user gives false.
        // Leaving the section before logging out keeps it false until the section is entered
        // again.
        model.inLibrarySection.value = true
        ShadowLooper.idleMainLooper()
        assertEquals(true, model.needsLogin.value)

        users.saveUser(czechUser)
        ShadowLooper.idleMainLooper()
        assertEquals(false, model.needsLogin.value)

        // Logging out outside the library section asks for nothing until the section is entered.
        model.inLibrarySection.value = false
        users.logout()
        ShadowLooper.idleMainLooper()
        assertFalse(users.isLoggedIn())
        assertEquals(false, model.needsLogin.value)
        model.inLibrarySection.value = true
        ShadowLooper.idleMainLooper()
        assertEquals(true, model.needsLogin.value)
    }
}
