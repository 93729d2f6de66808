package com.gardenex.kit.common.presentation.component.effect

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

// Skips the block on the first run and only marks the state, runs it on later runs
suspend fun updateEffectBlock(
    coroutineScope: CoroutineScope,
    firstRun: MutableState<Boolean>,
    block: suspend CoroutineScope.() -> Unit
) {
    // Here true means the first run already happened, so the block runs only on later calls.
    if (firstRun.value) {
        block(coroutineScope)
    } else {
        // Only marks the state; the block is skipped on the first call.
        firstRun.value = true
    }
}
