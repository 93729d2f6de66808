package cz.obdazo.app.host

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Part of the host, as the system's network state: Robolectric's default network offers no
 * internet capability, so the app would think itself offline. This makes the active network a
 * Wi-Fi network with a validated internet connection, as on a device at home; offline() takes the
 * internet away, and both tell the app's network callbacks as the system would.
 */
object HostNetwork {

    fun online() = connect(true)

    fun offline() = connect(false)

    private fun connect(internet: Boolean) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (internet) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        if (internet) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        val network = connectivity.activeNetwork
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach {
            if (internet) it.onAvailable(network!!) else it.onLost(network!!)
            if (internet) it.onCapabilitiesChanged(network, capabilities)
        }
    }
}
