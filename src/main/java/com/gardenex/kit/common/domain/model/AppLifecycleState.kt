/*
 * Models whether the app is foregrounded or backgrounded.
 */
package com.gardenex.kit.common.domain.model

/**
 * Sealed, so a `when` over both objects needs no else.
 */
sealed interface AppLifecycleState {

    data object Foregrounded : AppLifecycleState

    data object Backgrounded : AppLifecycleState
}
