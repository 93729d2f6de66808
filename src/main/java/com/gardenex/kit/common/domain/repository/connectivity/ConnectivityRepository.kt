package com.gardenex.kit.common.domain.repository.connectivity

import com.gardenex.kit.common.domain.repository.connectivity.model.ConnectionState
import kotlinx.coroutines.flow.StateFlow

/**
 * Repository providing the network connectivity of the device.
 */
interface ConnectivityRepository {

    /**
     * Checks whether the device is currently connected to a network.
     */
    fun isConnected(): Boolean

    /**
     * Checks whether the active network is metered.
     */
    fun isMetered(): Boolean

    /**
     * Gets the current connection state.
     */
    fun getConnectionState(): StateFlow<ConnectionState>
}
