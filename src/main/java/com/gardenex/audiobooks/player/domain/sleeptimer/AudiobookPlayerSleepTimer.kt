/*
 * Contract for a player sleep timer: its state is read from a StateFlow, it is started with a
 * duration or driven by events picked from getAllEvents, and a separate SharedFlow carries
 * wait-for-end events to listeners.
 */
package com.gardenex.audiobooks.player.domain.sleeptimer

import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerEvent
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerState
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerWaitForMediaItemEndEvent
import kotlin.time.Duration
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface AudiobookPlayerSleepTimer {
    val state: StateFlow<AudiobookPlayerSleepTimerState>

    fun startTimer(duration: Duration)
    fun sendEvent(event: AudiobookPlayerSleepTimerEvent)
    /**
     * The events offered to the user; suspends because the offer depends on the player state.
     */
    suspend fun getAllEvents(): List<AudiobookPlayerSleepTimerEvent>

    /**
     * Emits a different type from the events passed to sendEvent.
     */
    fun events(): SharedFlow<AudiobookPlayerSleepTimerWaitForMediaItemEndEvent>
}
