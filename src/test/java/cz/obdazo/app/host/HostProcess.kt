package cz.obdazo.app.host

import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowApplication

/**
 * Part of the host, as the system's process record: Robolectric names no process, so WorkManager
 * takes the app for a secondary process and runs none of its work there. This names the app's
 * process after its package, as Android names an app's default process.
 */
object HostProcess {

    fun name() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName
        ShadowApplication.setProcessName(app.packageName)
    }
}
