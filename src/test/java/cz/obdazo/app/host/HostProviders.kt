package cz.obdazo.app.host

import android.content.ContentProvider
import android.content.pm.PackageManager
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
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (info in providers) {
            Robolectric.setupContentProvider(Class.forName(info.name).asSubclass(ContentProvider::class.java), info.authority)
        }
    }
}
