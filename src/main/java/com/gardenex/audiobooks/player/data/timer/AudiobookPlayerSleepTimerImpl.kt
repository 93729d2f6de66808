/*
 * Runs a wall-clock countdown sleep timer and a choice of "stop at end of track" modes for the
 * audiobook player. Callers read the displayed minutes from the `state` flow and the wait-for-end
 * mode from the `events()` flow, and they drive both through `sendEvent`. Each call to `sendEvent`
 * first cancels any running countdown and then handles the event in a new coroutine on the main
 * dispatcher. A countdown started by a `Time` event runs on the default dispatcher until it
 * expires. When it expires, it disconnects the media browser and sends `Disabled` back through
 * `sendEvent`, which resets the state to `Inactive`.
 */
package com.gardenex.audiobooks.player.data.timer

import com.gardenex.audiobooks.player.domain.browser.AudiobookPlayerMediaBrowser
import com.gardenex.audiobooks.player.domain.sleeptimer.AudiobookPlayerSleepTimer
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerEvent
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerState
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerWaitForMediaItemEndEvent
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import cz.vodafone.galerie.R
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class AudiobookPlayerSleepTimerImpl @Inject constructor(
    private val mediaBrowser: AudiobookPlayerMediaBrowser,
) : AudiobookPlayerSleepTimer {

    /**
     * Starts as `Inactive`; set only to `Inactive` or to a `RemainingTime` holding minutes rounded
     * up.
     */
    private val stateFlow = MutableStateFlow<AudiobookPlayerSleepTimerState>(AudiobookPlayerSleepTimerState.Inactive)

    /**
     * With no replay and no buffer, `emit` suspends until every current collector has taken the
     * event, and an event sent while nothing collects is lost.
     */
    private val eventFlow = MutableSharedFlow<AudiobookPlayerSleepTimerWaitForMediaItemEndEvent>()

    private suspend fun emitWaitEvent(event: AudiobookPlayerSleepTimerWaitForMediaItemEndEvent) {
        this.eventFlow.emit(event)
    }

    /**
     * The single running countdown, or null; it is replaced or cancelled by `sendEvent` and never
     * restarted.
     */
    private var timerJob: Job? = null

    override val state: StateFlow<AudiobookPlayerSleepTimerState>
        get() = this.stateFlow

    /**
     * Only sets the shown value and launches no countdown; for example, 90 seconds is 1.5 minutes
     * and shows as "2".
     */
    override fun startTimer(duration: Duration) {

        this.stateFlow.value = AudiobookPlayerSleepTimerState.RemainingTime(
            time = formatMinutes(
                millis = duration.inWholeMilliseconds,
            ),
        )
    }

    override fun events(): SharedFlow<AudiobookPlayerSleepTimerWaitForMediaItemEndEvent> {
        return this.eventFlow
    }

    override fun sendEvent(event: AudiobookPlayerSleepTimerEvent) {

        // Any event, including the wait-for-end choices, stops a countdown that is already
        // running.
        this.timerJob?.cancel()

        CoroutineScope(Dispatchers.Main).launch {
            when (event) {
                AudiobookPlayerSleepTimerEvent.WaitForTrackEnd -> {
                    emitWaitEvent(
                        event = AudiobookPlayerSleepTimerWaitForMediaItemEndEvent.Enabled.Current,
                    )
                }

                AudiobookPlayerSleepTimerEvent.WaitForNextTrackEnd -> {
                    emitWaitEvent(
                        event = AudiobookPlayerSleepTimerWaitForMediaItemEndEvent.Enabled.Next,
                    )
                }

                is AudiobookPlayerSleepTimerEvent.Time -> {

                    // A timed countdown turns off either wait-for-end mode before it starts.
                    this@AudiobookPlayerSleepTimerImpl.emitWaitEvent(
                        event = AudiobookPlayerSleepTimerWaitForMediaItemEndEvent.Disabled,
                    )

                    // The end point is an absolute wall-clock time, so time lost to delays or
                    // dispatch does not add up across ticks.
                    val endTime = System.currentTimeMillis() + event.time.inWholeMilliseconds

                    // Cancelled again because another `Time` event may have set a new job after
                    // the cancel at the top of `sendEvent`; this keeps two loops from writing the
                    // state at once.
                    this@AudiobookPlayerSleepTimerImpl.timerJob?.cancel()
                    this@AudiobookPlayerSleepTimerImpl.timerJob = CoroutineScope(Dispatchers.Default).launch {

                        while (isActive) {

                            // For example, with a 5-minute timer, 300000 ms shows "5", and 59000
                            // ms left shows "1" because the value is rounded up.
                            val remainingMs = endTime - System.currentTimeMillis()
                            if (remainingMs <= 0) {
                                // `sendEvent` cancels this same job, and `break` then leaves the
                                // loop, so the media browser is disconnected only once.
                                this@AudiobookPlayerSleepTimerImpl.mediaBrowser.disconnect()
                                sendEvent(
                                    event = AudiobookPlayerSleepTimerEvent.Disabled,
                                )
                                break
                            }

                            this@AudiobookPlayerSleepTimerImpl.stateFlow.value = AudiobookPlayerSleepTimerState.RemainingTime(
                                time = formatMinutes(
                                    millis = remainingMs,
                                ),
                            )

                            // One tick per `tickInterval`, which is one second, so the shown
                            // minute can lag by up to that long.
                            delay(tickInterval)
                        }
                    }
                }

                // The countdown was already cancelled at the top of `sendEvent`; this branch
                // clears the wait mode and the shown time.
                AudiobookPlayerSleepTimerEvent.Disabled -> {

                    this@AudiobookPlayerSleepTimerImpl.emitWaitEvent(
                        event = AudiobookPlayerSleepTimerWaitForMediaItemEndEvent.Disabled,
                    )

                    this@AudiobookPlayerSleepTimerImpl.stateFlow.value =
                        AudiobookPlayerSleepTimerState.Inactive
                }
            }
        }
    }

    /**
     * Returns the menu in a fixed order: `Disabled`, six fixed durations, then `WaitForTrackEnd`,
     * which gives eight entries, or nine when playback is running.
     */
    override suspend fun getAllEvents(): List<AudiobookPlayerSleepTimerEvent> {

        return listOf(
            AudiobookPlayerSleepTimerEvent.Disabled,

            AudiobookPlayerSleepTimerEvent.Time(
                title = StringDesc.fromResource(
                    resId = R.string.time_5_minutes,
                ),
                time = 5.minutes,
            ),

            AudiobookPlayerSleepTimerEvent.Time(
                title = StringDesc.fromResource(
                    resId = R.string.time_10_minutes,
                ),
                time = 10.minutes,
            ),

            AudiobookPlayerSleepTimerEvent.Time(
                title = StringDesc.fromResource(
                    resId = R.string.time_15_minutes,
                ),
                time = 15.minutes,
            ),

            AudiobookPlayerSleepTimerEvent.Time(
                title = StringDesc.fromResource(
                    resId = R.string.time_30_minutes,
                ),
                time = 30.minutes,
            ),

            AudiobookPlayerSleepTimerEvent.Time(
                title = StringDesc.fromResource(
                    resId = R.string.time_45_minutes,
                ),
                time = 45.minutes,
            ),

            AudiobookPlayerSleepTimerEvent.Time(
                title = StringDesc.fromResource(
                    resId = R.string.time_1_hour,
                ),
                time = 1.hours,
            ),

            AudiobookPlayerSleepTimerEvent.WaitForTrackEnd,

            this.mediaBrowser.isPlaying()
                .takeIf { it }
                ?.let {
                    // Exists only while `isPlaying()` is true; otherwise `takeIf` gives null and
                    // `filterNotNull` drops the entry.
                    AudiobookPlayerSleepTimerEvent.WaitForNextTrackEnd
                },
        ).filterNotNull()
    }
}
