package com.gardenex.kit.common.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.combine as combineFlows
import kotlinx.coroutines.flow.map as mapFlow

/**
 * How long the upstream is kept after the last subscriber left, so a configuration change does
 * not restart it.
 */
private const val STOP_TIMEOUT_MILLIS = 5_000L

/**
 * Converts the flow to a [StateFlow] in [scope] that runs the upstream only while it has
 * subscribers, starting with [initialValue].
 */
fun <T> Flow<T>.stateInWhileSubscribed(scope: CoroutineScope, initialValue: T): StateFlow<T> =
    stateIn(scope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MILLIS), initialValue)

/**
 * Maps the state flow to a [StateFlow] in [scope]; the current value is mapped at once, so the
 * result has a value before the upstream is collected.
 */
fun <T, R> StateFlow<T>.map(scope: CoroutineScope, transform: (T) -> R): StateFlow<R> =
    mapFlow { transform(it) }.stateIn(scope, SharingStarted.Eagerly, transform(value))

/**
 * Combines seven flows; the result emits [transform] of the latest values whenever any flow emits.
 */
@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, T4, T5, T6, T7, R> combine(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    flow7: Flow<T7>,
    transform: suspend (T1, T2, T3, T4, T5, T6, T7) -> R,
): Flow<R> = combineFlows(flow1, flow2, flow3, flow4, flow5, flow6, flow7) { values ->
    transform(
        values[0] as T1,
        values[1] as T2,
        values[2] as T3,
        values[3] as T4,
        values[4] as T5,
        values[5] as T6,
        values[6] as T7,
    )
}
