package com.gardenex.kit.common.domain

import com.gardenex.kit.common.domain.model.AppLifecycleState
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface for observing lifecycle events.
 */
interface AppLifecycleObserver {

    /**
     * Whether the app is in the foreground or the background.
     */
    val lifecycleState: StateFlow<AppLifecycleState>
}
