/*
 * Collects a flow only while the owner's lifecycle is at least the given state, cancelling on
 * leaving it and restarting on re-entry.
 */
package com.gardenex.kit.common.presentation.component.effect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

internal suspend fun <T> LifecycleOwner.collectSingleEvents(state: Lifecycle.State, flow: Flow<T>, action: suspend (T) -> Unit) {
    repeatOnLifecycle(state) {
        flow.collect(action)
    }
}
