package com.gardenex.kit.common.extension

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.gardenex.kit.common.domain.repository.connectivity.model.ConnectionState

/**
 * Gets the connection state of [network]. A missing network, or one without internet capability,
 * is [ConnectionState.Offline].
 */
fun ConnectivityManager.getConnectionState(network: Network?): ConnectionState {
    val capabilities = network?.let { getNetworkCapabilities(it) } ?: return ConnectionState.Offline

    if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
        return ConnectionState.Offline
    }

    return when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionState.Online.Wifi
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionState.Online.Ethernet
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionState.Online.Cellular
        else -> ConnectionState.Online.Other
    }
}
