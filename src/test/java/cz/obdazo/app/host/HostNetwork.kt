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
 * Wi-Fi network with a validated internet connection, as on a device at home; unvalidated() keeps
 * the internet but not its validation (a network still being checked), offline() takes the internet
 * away, and each tells the app's network callbacks as the system would.
 */
object HostNetwork {

    fun online() = connect(true)

    fun unvalidated() = connect(true, validated = false)

    fun offline() = connect(false)

    private fun connect(internet: Boolean, validated: Boolean = internet) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (internet) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        if (validated) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        val network = connectivity.activeNetwork
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        // A network that keeps its internet but not its validation only changes its capabilities.
        shadowOf(connectivity).networkCallbacks.forEach {
            if (!internet) it.onLost(network!!) else if (validated) it.onAvailable(network!!)
            if (internet) it.onCapabilitiesChanged(network!!, capabilities)
        }
    }
}
