package com.gardenex.kit.common.data.repository.connectivity

import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.domain.repository.connectivity.model.ConnectionState
import com.gardenex.kit.common.extension.getConnectionState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Implementation of the [ConnectivityRepository] interface.
 *
 * This class provides information about the network connectivity status, including connection state,
 * whether the network is online, and whether it is metered. It uses [ConnectivityManager] to observe
 * changes in network connectivity and propagate them through a [StateFlow].
 *
 * @constructor
 * @param connectivityManager [ConnectivityManager] to observe network connectivity changes.
 */
internal class ConnectivityRepositoryImpl @Inject constructor(
    private val connectivityManager: ConnectivityManager
) : ConnectivityRepository {

    /**
     * [StateFlow] holding the current [ConnectionState].
     */
    private val connectionState = MutableStateFlow(connectivityManager.getConnectionState(connectivityManager.activeNetwork))

    /**
     * Checks whether the device is currently online.
     *
     * @return `true` if the current connection state is [ConnectionState.Online], `false` otherwise.
     */
    override fun isConnected() = connectionState.value is ConnectionState.Online

    /**
     * Checks whether the active network is metered.
     *
     * @return `true` if the network is metered, `false` otherwise.
     */
    override fun isMetered() = connectivityManager.isActiveNetworkMetered

    /**
     * Returns the current connection state as a [StateFlow].
     *
     * @return [StateFlow] of the current [ConnectionState].
     */
    override fun getConnectionState(): StateFlow<ConnectionState> = connectionState

    //region Callback

    /**
     * [NetworkCallback] for handling network availability and loss events.
     */
    private val networkCallback = object : NetworkCallback() {

        /**
         * Called when the network becomes available.
         *
         * Updates the connection state based on the available network.
         *
         * @param network The network that became available.
         */
        override fun onAvailable(network: Network) {
            // Uses the network handed to the callback rather than activeNetwork, so the state
            // describes the network that just became the default.
            connectionState.value = connectivityManager.getConnectionState(network)
        }

        /**
         * Called when the network is lost.
         *
         * Updates the connection state to [ConnectionState.Offline].
         *
         * @param network The network that was lost.
         */
        override fun onLost(network: Network) {
            // Any loss of the default network reports Offline; if another network takes over, a
            // later onAvailable call sets the state back.
            connectionState.value = ConnectionState.Offline
        }
    }

    //endregion

    /**
     * Registers a network callback to monitor connectivity changes.
     */
    init {
        // This must stay below the networkCallback property, because Kotlin runs initializers in
        // declaration order and the callback would otherwise still be null here. Registering the
        // default network callback also delivers onAvailable for the current network, so the value
        // seeded from activeNetwork is soon replaced.
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }
}
