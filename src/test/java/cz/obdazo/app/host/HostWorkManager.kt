package cz.obdazo.app.host

import androidx.work.impl.WorkManagerImpl
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowApplication

/**
 * Part of the host, as a new process of the app would be for WorkManager. Robolectric names no
 * process, so WorkManager takes the app for a secondary process and runs none of its work there:
 * this names the process after the package, as Android names an app's default process. And
 * Robolectric keeps a library's static fields from one run to the next, so WorkManager would stay
 * bound to an earlier run's application: this forgets it, and the app's own configuration
 * (Configuration.Provider) starts it afresh on first use.
 */
object HostWorkManager {

    fun start() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName
        ShadowApplication.setProcessName(app.packageName)
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }
}
