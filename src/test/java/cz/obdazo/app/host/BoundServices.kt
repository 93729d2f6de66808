package cz.obdazo.app.host

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import androidx.media3.session.MediaSessionService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * Part of the host, as the system's service binding: Robolectric hands a bound connection no
 * service of its own. For each media session service that the manifest declares, this starts the
 * service and hands its binder to the app's media controllers, which bind by class name.
 */
object BoundServices {

    private val started = mutableListOf<ServiceController<out Service>>()

    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val services = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES).services.orEmpty()
        for (info in services) {
            val serviceClass = Class.forName(info.name)
            if (!MediaSessionService::class.java.isAssignableFrom(serviceClass)) continue
            val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app.packageName, info.name)
            val controller = Robolectric.buildService(serviceClass.asSubclass(Service::class.java), intent).create()
            started += controller
            val service = controller.get()
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent,
                ComponentName(app.packageName, info.name),
                service.onBind(intent),
            )
        }
    }

    /** Ends the services that [start] started, as the system does when the process goes. */
    fun stop() {
        started.forEach { it.destroy() }
        started.clear()
    }
}
