package com.gardenex.audiobooks.player.domain.sleeptimer

import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerEvent
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerState
import java.io.Serializable
import kotlin.time.Duration
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * events() is a SharedFlow, so each emitted event reaches every active collector.
 */
interface AudiobookPlayerSleepTimer {
    val state: StateFlow<AudiobookPlayerSleepTimerState>

    fun startTimer(duration: Duration)
    fun sendEvent(event: AudiobookPlayerSleepTimerEvent)
    /**
     * Unlike startTimer, stopping suspends and must run in a coroutine.
     */
    suspend fun stopTimer(): Serializable?

    fun events(): SharedFlow<AudiobookPlayerSleepTimerEvent>
}
