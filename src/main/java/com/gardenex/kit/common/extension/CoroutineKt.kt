/*
 * Flow operators that filter, pace or pair values, and a handler that logs coroutine failures
 * through Timber.
 */
package com.gardenex.kit.common.extension

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
    Timber.e(throwable)
}

fun <T> Flow<T>.dropFirst(predicate: suspend (value: T) -> Boolean): Flow<T> {
    return flow {
        var isFirst = false

        collect { value ->
            if (isFirst) {
                emit(value)
            } else {
                // Only the first value is tested: it is dropped when predicate returns true, and
                // every later value passes.
                if (predicate(value).not()) emit(value) // drop first
                isFirst = true
            }
        }
    }
}

fun <T> Flow<T>.throttle(period: Long): Flow<T> = flow {
    // Conflation keeps just the newest upstream value while delay suspends, so values arriving
    // within period of an emit are replaced, not queued.
    buffer(Channel.CONFLATED).collect { value ->
        emit(value)
        delay(period)
    }
}

fun <T> Flow<T>.withPrevious(): Flow<Pair<T?, T>> {
    return flow {
        var previous: T? = null

        collect { value ->
            emit(previous to value)
            previous = value
        }
    }
}

fun <T> Flow<T>.dropIfBusy() = channelFlow<T> {
    collect { value ->
        trySend(value)
    }
}

fun CoroutineScope.resumeIfActive(): () -> Unit = {}
