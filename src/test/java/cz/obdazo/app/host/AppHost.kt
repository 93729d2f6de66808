package cz.obdazo.app.host

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Not a test: the README's start command. Robolectric is the app's host here. It starts the
 * application and the manifest's launcher activity as the system would, lets the main looper and
 * the background work settle, prints the visible texts of the screen's view tree and writes a PNG
 * of the screen (system property `start.screen`, default `target/screen.png`). It starts the backend
 * stand-in and points the app at it, and then takes the steps of `start.steps`, showing the screen
 * after each.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "cs-rCZ-w360dp-h640dp-xhdpi")
class AppHost {

    @Test
    fun start() {
        // The backend stand-in (stubs/backend), unless a backend is named already.
        val backend = if (System.getProperty("backend.url") == null) {
            BackendStandIn(File(System.getProperty("backend.data") ?: "../stubs/backend/data")).start().also {
                System.setProperty("backend.url", it.url)
            }
        } else {
            null
        }
        println("=== backend: ${System.getProperty("backend.url")}")
        val app = ApplicationProvider.getApplicationContext<Application>()
        HostProviders.install()
        HostNetwork.online()
        BoundServices.start()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest has no launcher activity")
        val activityClass = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        settle()
        show(activity, "start")
        // Steps as a user would take them, for example "tap:library_group;type:phone_input=601123456".
        System.getProperty("start.steps").orEmpty().split(';').filter { it.isNotBlank() }.forEach { step ->
            val (verb, argument) = step.trim().split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "tap" -> find(activity, argument).performClick()
                "type" -> {
                    val (name, text) = argument.split('=', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                    // "@sms:<msisdn>" stands for the code the backend stand-in sent to that number.
                    val value = if (text.startsWith("@sms:")) backend?.smsCodeFor(text.removePrefix("@sms:")).orEmpty() else text
                    (find(activity, name) as TextView).text = value
                }
                "back" -> (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
                else -> error("unknown step: $step")
            }
            settle()
            show(activity, step)
        }
        backend?.stop()
    }

    private fun find(activity: Activity, name: String): View =
        topView(activity, activity.resources.getIdentifier(name, "id", activity.packageName)) ?: error("no view #$name on the screen")

    private fun settle() {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private var screens = 0

    private fun show(activity: Activity, step: String) {
        val root = activity.window.decorView
        println("=== ${++screens}. $step: ${activity.javaClass.name}")
        dump(root, 0)
        val file = File(System.getProperty("start.screen") ?: "target/screen.png").let {
            if (screens == 1) it else File(it.parentFile, it.nameWithoutExtension + "-$screens.png")
        }
        try {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.absoluteFile.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("=== screen: ${file.absolutePath}")
        } catch (e: Throwable) {
            println("=== no screen picture here (Robolectric's native graphics don't run): $e")
        }
    }

    private fun dump(view: View, depth: Int) {
        if (!view.isShown) return
        val text = (view as? TextView)?.text?.toString().orEmpty().ifBlank { null }
            ?: view.contentDescription?.toString()?.ifBlank { null }
        if (text != null) {
            val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            println("  ".repeat(depth) + "${view.javaClass.simpleName}${id?.let { "#$it" } ?: ""}: $text")
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1)
        }
    }
}

/** The shown view with [id] that lies on top (login screens stack over the content), as a tap finds it. */
fun topView(activity: Activity, id: Int): View? {
    fun walk(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
    return walk(activity.window.decorView).lastOrNull { it.id == id && it.isShown }
}
