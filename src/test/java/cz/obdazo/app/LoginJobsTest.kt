/*
 * Tests MainActivity's login screens under Robolectric against a fresh BackendStandIn for each
 * test. It covers SMS code login, a malformed number, password login with a wrong and then a right
 * password, logout, closing the form, and logout after the backend forgets its sessions. start
 * opens the library tab and waits for LoginFragment, so every test begins on the login form. Here
 * settle idles the main looper fully instead of in fixed steps. The small helpers find views
 * through topView and fail at once when a view is missing.
 */
package cz.obdazo.app

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import cz.obdazo.app.host.BoundServices
import cz.obdazo.app.host.JobsBackend
import cz.obdazo.app.host.topView
import cz.obdazo.app.main.MainActivity
import cz.vodafone.galerie.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Login with an SMS code and with a password, logout and an expired session, through the app's
 * screens and DigiApi against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs-rCZ")
class LoginJobsTest {

    private lateinit var backend: BackendStandIn
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        backend = JobsBackend.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        BoundServices.start()
        activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // Selecting the library tab while logged out brings up LoginFragment, and each test starts
        // there.
        activity.requireViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.library_group
        settle { activity.supportFragmentManager.findFragmentByTag("LoginFragment") != null }
    }

    @After
    fun stop() {
        BoundServices.stop()
        JobsBackend.stop(backend)
    }

    /**
     * Runs up to 1000 rounds of idling the main looper, sleeping 20 ms between rounds so
     * background calls can post their results. It fails after at least 20 s of host time.
     */
    private fun settle(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("the screen did not settle")
    }

    /**
     * The !! makes a missing view throw at once instead of failing later on null.
     */
    private fun view(id: Int): View = topView(activity, id)!!

    private fun shown(id: Int) = topView(activity, id) != null

    private fun type(id: Int, text: String) = (view(id) as EditText).setText(text)

    /**
     * Idles after the click so work posted by the listener runs before the next step.
     */
    private fun tap(id: Int) {
        view(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun loggedIn() = activity.userRepository.isLoggedIn()

    private fun logInBySms() {
        // The number is typed in international form with spaces; the code is then looked up under
        // its digits-only form.
        type(R.id.phone_input, "+420 601 123 456")
        tap(R.id.send_code_button)
        settle { shown(R.id.code_input) }
        // A null code here would mean none was sent, and the !! fails at this point.
        type(R.id.code_input, backend.smsCodeFor("420601123456")!!)
        tap(R.id.confirm_button)
        settle { loggedIn() && activity.supportFragmentManager.findFragmentByTag("LoginFragment") == null }
    }

    @Test
    fun smsCodeLogsInAndShowsTheUsersLibrary() {
        logInBySms()
        // The username comes from the backend's account for this number.
        assertEquals("jana", activity.userRepository.observeUser().value?.username)
        // The library reloads for the user: the stand-in's two magazines of hers.
        settle { shown(R.id.title) }
    }

    @Test
    fun malformedNumberAsksForNoCode() {
        // Five digits are too few, so the field shows the invalid-phone error and no code is
        // requested.
        type(R.id.phone_input, "601 12")
        tap(R.id.send_code_button)
        assertEquals(activity.getString(R.string.error_invalid_phone), (view(R.id.phone_input) as EditText).error)
        // The backend holds no code for the number in its normalised form, which shows nothing
        // reached it.
        assertNull(backend.smsCodeFor("42060112"))
    }

    /** Opens the e-mail form and signs in as jana with [password]. */
    private fun logInByPassword(password: String) {
        tap(R.id.email_login_button)
        type(R.id.email, "jana@example.com")
        type(R.id.password, password)
        tap(R.id.sign_in_button)
    }

    @Test
    fun passwordLoginRefusesAWrongPasswordThenLogsInAndOut() {
        logInByPassword("spatne")
        // A wrong password shows the loading error and leaves the user logged out.
        settle { shown(R.id.loading_error) }
        assertFalse(loggedIn())

        // The form stays open after the failure, so the password is retyped in place.
        type(R.id.password, "heslo123")
        tap(R.id.sign_in_button)
        settle { loggedIn() && shown(R.id.logout_form) }

        tap(R.id.logout_button)
        // Logout takes effect during the click's idle, so no settle is needed before the checks.
        assertFalse(loggedIn())
        assertTrue(shown(R.id.login_form))
    }

    @Test
    fun closingThePasswordFormAfterLoginShowsTheLibrary() {
        logInByPassword("heslo123")
        settle { loggedIn() && shown(R.id.logout_form) }
        // back_button closes the form, and the nav controller must land on the library
        // destination.
        tap(R.id.back_button)
        assertEquals(R.id.library, activity.navController.currentDestination?.id)
        assertFalse(shown(R.id.logout_form))
    }

    @Test
    fun sessionTheServerForgotLogsOut() {
        logInBySms()
        backend.expireSessions()
        // lastSyncTimeMillis is static on BaseFragment and so outlives a single fragment or test.
        // It is zeroed here before the downloaded tab is opened, and that tab then meets the
        // forgotten session.
        BaseFragment.lastSyncTimeMillis = 0
        activity.requireViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.downloaded
        settle { !loggedIn() }
    }
}
