package cz.obdazo.app.host

import android.app.Activity
import android.os.HandlerThread
import android.widget.TextView
import backend.BackendStandIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import cz.obdazo.app.BaseFragment
import cz.vodafone.galerie.R
import java.io.File

/**
 * Part of the host for the job tests: the backend stand-in with the app pointed at it, and the
 * system pieces that come with the app's process (its providers, the home network). The session
 * upkeep is put off, so that a test's requests are its own; [stop] ends the stand-in and the process.
 */
object JobsBackend {

    fun start(): BackendStandIn {
        val backend = BackendStandIn(File(System.getProperty("backend.data")!!)).start()
        System.setProperty("backend.url", backend.url)
        BaseFragment.lastSyncTimeMillis = Long.MAX_VALUE
        HostProviders.install()
        HostNetwork.online()
        return backend
    }

    /**
     * Logs in from the library tab of [main] with the code that the stand-in sent by SMS, as the
     * user does; [settle] is the test's own wait. The confirmation is the caller's to wait for.
     */
    fun logInBySms(main: Activity, backend: BackendStandIn, settle: (() -> Boolean) -> Unit) {
        main.requireViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.library_group
        settle { topView(main, R.id.phone_input) != null }
        (topView(main, R.id.phone_input) as TextView).text = "601123456"
        topView(main, R.id.send_code_button)!!.performClick()
        settle { topView(main, R.id.code_input) != null }
        (topView(main, R.id.code_input) as TextView).text = backend.smsCodeFor("420601123456")
        topView(main, R.id.confirm_button)!!.performClick()
    }

    fun stop(backend: BackendStandIn) {
        System.clearProperty("backend.url")
        backend.stop()
        // The run's process ends: Robolectric keeps each thread's looper for the next run, and the
        // download manager's thread of every run's app would go on waking with the device's clock.
        Thread.getAllStackTraces().keys.filterIsInstance<HandlerThread>().filter { it.name == "ExoPlayer:DownloadManager" }.forEach { it.quit() }
    }
}
