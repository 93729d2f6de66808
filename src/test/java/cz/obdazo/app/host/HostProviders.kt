package cz.obdazo.app.host

import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.startup.AppInitializer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Part of the host, as the system's process start: Robolectric installs no content providers of
 * the manifest. This installs each one (androidx.startup's InitializationProvider among them, which
 * runs the app's initializers).
 */
object HostProviders {

    fun install() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric keeps androidx.startup's instance from one run to the next, and with it the objects its initializers made for that run's app.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (info in providers) {
            Robolectric.setupContentProvider(Class.forName(info.name).asSubclass(ContentProvider::class.java), info.authority)
        }
    }
}
