package com.gardenex.kit.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach

import timber.log.Timber

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Current wall-clock time as a [Duration] since the epoch.
 */
fun currentTimeDuration(): Duration = System.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS)

/**
 * Whether the application process is at least in the started state.
 */
fun isAppInForeground(): Boolean {
    val inForeground = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    Timber.d("IsAppInForeground: $inForeground")

    return inForeground
}

/**
 * Emits 0, 1, 2 and so on, each after a delayMillis wait. With 1000, the first value comes after
 * one second. It ends after Int.MAX_VALUE.
 */
fun tickerFlow(delayMillis: Long): Flow<Int> {
    return (0..Int.MAX_VALUE)
        .asSequence()
        .asFlow()
        .onEach { delay(delayMillis) }
}
