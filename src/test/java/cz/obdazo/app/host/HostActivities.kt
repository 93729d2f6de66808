package cz.obdazo.app.host

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Part of the host, as the system's activity manager: Robolectric records the activities that the
 * app starts and creates none. This keeps the stack of shown activities: each started intent is
 * resolved through the manifest and created as the system would (singleTop and clear-top obeyed),
 * the one below pauses and stops, and when the top one finishes it goes and the one below comes
 * back, with the result when it was started for one. Intents that leave the app are only noted.
 */
object HostActivities {

    private class Shown(val controller: ActivityController<out Activity>, val intent: Intent, val requestCode: Int) {
        val activity: Activity get() = controller.get()
    }

    private val stack = mutableListOf<Shown>()

    val top: Activity get() = stack.lastOrNull()?.activity ?: error("the app shows no activity")

    val closed: Boolean get() = stack.isEmpty()

    fun launch(intent: Intent) {
        stack.clear()
        open(intent, -1) {}
    }

    /** The device's new configuration (its language) reaches each shown activity as the system hands it over. */
    fun configurationChanged() = stack.forEach {
        val before = it.activity
        // One that the change recreated gets its window back, as the system shows it again.
        if (it.controller.configurationChange().get() !== before) it.controller.visible()
    }

    /** Opens what the app started and closes what finished since the last call; [note] tells what happened. */
    fun update(note: (String) -> Unit) {
        val instrumentation = shadowOf(RuntimeEnvironment.getApplication())
        while (stack.isNotEmpty()) {
            val started = shadowOf(top).nextStartedActivityForResult ?: break
            instrumentation.nextStartedActivity
            open(started.intent, started.requestCode, note)
        }
        while (stack.isNotEmpty() && top.isFinishing) {
            val done = stack.removeAt(stack.lastIndex)
            note("closed ${done.activity.javaClass.simpleName}")
            done.controller.pause()
            stack.lastOrNull()?.takeUnless { it.activity.isFinishing }?.let { below ->
                if (done.requestCode >= 0) {
                    shadowOf(below.activity).receiveResult(done.intent, shadowOf(done.activity).resultCode, shadowOf(done.activity).resultIntent)
                }
                below.controller.restart().resume().topActivityResumed(true)
            }
            done.controller.stop().destroy()
        }
        // One that finished under others goes at once, as the system destroys it.
        stack.filter { it.activity.isFinishing }.forEach {
            stack.remove(it)
            note("closed ${it.activity.javaClass.simpleName}")
            it.controller.destroy()
        }
    }

    private fun open(intent: Intent, requestCode: Int, note: (String) -> Unit) {
        val app = RuntimeEnvironment.getApplication()
        if (intent.action == "android.content.pm.action.REQUEST_PERMISSIONS" && stack.isNotEmpty()) {
            // The user allows what the app asks on the system's permission dialog.
            val names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES").orEmpty()
            shadowOf(app).grantPermissions(*names)
            val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size))
            shadowOf(top).receiveResult(intent, Activity.RESULT_OK, answer)
            note("allowed ${names.joinToString()}")
            return
        }
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) {
            note("outside the app: ${intent.action ?: ""} ${intent.dataString ?: intent.component ?: ""}")
            return
        }
        val activityClass = Class.forName(info.name).asSubclass(Activity::class.java)
        val singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0
        val existing = stack.indexOfLast { it.activity.javaClass == activityClass }
        var cleared = false
        if (existing >= 0 && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            while (stack.lastIndex > existing) {
                cleared = true
                stack.removeAt(stack.lastIndex).controller.pause().stop().destroy()
            }
            if (!singleTop) stack.removeAt(existing).controller.pause().stop().destroy()
        }
        val current = stack.lastOrNull()
        // One that is finishing is no longer the top for a single-top start (an activity that restarts itself).
        if (current != null && !current.activity.isFinishing && singleTop && current.activity.javaClass == activityClass) {
            note("new intent to ${activityClass.simpleName}")
            // An activity that lay under the cleared ones comes back to the front: started, then the intent, then resumed.
            if (cleared) current.controller.restart()
            current.controller.newIntent(intent)
            if (cleared) current.controller.resume()
            return
        }
        current?.controller?.pause()?.stop()
        note("opened ${activityClass.simpleName}")
        // The controller names the class in the intent it is given; a result is told for the intent as started.
        stack += Shown(Robolectric.buildActivity(activityClass, Intent(intent)).setup(), intent, requestCode)
    }
}
