package cz.obdazo.app.host

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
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
 * of the screen (system property `start.screen`, default `target/screen.png`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "cs-rCZ-w360dp-h640dp-xhdpi")
class AppHost {

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BoundServices.start()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest has no launcher activity")
        val activityClass = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        settle()
        show(activity)
    }

    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("=== ${activity.javaClass.name}: ${activity.title}")
        dump(root, 0)
        val file = File(System.getProperty("start.screen") ?: "target/screen.png")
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
