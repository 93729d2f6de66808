/*
 * Models connectivity as Offline or one of four Online transports, so code can match Online as a
 * group.
 */
package com.gardenex.kit.common.domain.repository.connectivity.model

/**
 * Model for representing connection state.
 */
sealed interface ConnectionState {

    sealed interface Online : ConnectionState {
        data object Wifi : Online
        data object Ethernet : Online
        data object Cellular : Online
        data object Other : Online
    }

    data object Offline : ConnectionState
}
