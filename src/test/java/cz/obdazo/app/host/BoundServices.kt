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
 * Part of the host, as the system's service manager: Robolectric hands a bound connection no
 * service of its own and runs no service that the app starts. For each media session service that
 * the manifest declares, [start] starts the service and hands its binder to the app's media
 * controllers, which bind by class name; [runStarted] runs each service that the app started
 * (created once, then a start command for each intent) and ends those that stopped.
 */
object BoundServices {

    private val bound = mutableSetOf<String>()
    private val running = linkedMapOf<String, ServiceController<out Service>>()
    private var startId = 0
    private val lastAction = mutableMapOf<String, String?>()

    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val services = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES).services.orEmpty()
        for (info in services) {
            val serviceClass = Class.forName(info.name)
            if (!MediaSessionService::class.java.isAssignableFrom(serviceClass)) continue
            val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app.packageName, info.name)
            val controller = Robolectric.buildService(serviceClass.asSubclass(Service::class.java), intent).create()
            running[info.name] = controller
            bound += info.name
            val service = controller.get()
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent,
                ComponentName(app.packageName, info.name),
                service.onBind(intent),
            )
        }
    }

    /** Runs the services that the app started since the last call; [note] tells what happened. */
    fun runStarted(note: (String) -> Unit) {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val name = intent.component?.className ?: app.packageManager.resolveService(intent, 0)?.serviceInfo?.name
            if (name == null || intent.component?.packageName?.let { it != app.packageName } == true) {
                note("no service of the app for $intent")
                continue
            }
            val controller = running.getOrPut(name) {
                note("started ${name.substringAfterLast('.')}")
                Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), intent).create()
            }
            // A run of the same start command is told once.
            if (intent.action != lastAction[name]) intent.action?.let { note("${name.substringAfterLast('.')} gets $it") }
            lastAction[name] = intent.action
            controller.withIntent(intent).startCommand(0, ++startId)
        }
        while (true) {
            val name = (shadowOf(app).nextStoppedService ?: break).component?.className
            if (name !in bound) running.remove(name)?.let { note("stopped ${name!!.substringAfterLast('.')}"); it.destroy() }
        }
        running.entries.removeAll { (name, controller) ->
            (name !in bound && shadowOf(controller.get()).isStoppedBySelf).also {
                if (it) {
                    note("stopped ${name.substringAfterLast('.')}")
                    controller.destroy()
                }
            }
        }
    }

    /** Ends the services that run, as the system does when the process goes. */
    fun stop() {
        running.values.forEach { it.destroy() }
        running.clear()
        bound.clear()
        lastAction.clear()
    }
}
