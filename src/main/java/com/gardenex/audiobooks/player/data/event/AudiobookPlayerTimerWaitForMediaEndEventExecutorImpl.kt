package com.gardenex.audiobooks.player.data.event

import com.gardenex.audiobooks.player.data.adapter.AudiobookPlayerEventsListenerAdapter
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerTimerWaitForMediaEndEventExecutor
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.domain.player.AudiobookCompositePlayer
import com.gardenex.audiobooks.player.domain.sleeptimer.AudiobookPlayerSleepTimer
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerEvent
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerWaitForMediaItemEndEvent
import com.gardenex.kit.common.extension.exceptionHandler
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Carries out the sleep timer modes that wait for the end of a track: the awaited track is taken
 * when the mode is enabled, and when that track has been played to its end, playback is paused and
 * the sleep timer is disabled. Any stop of the playback also disables the sleep timer.
 */
class AudiobookPlayerTimerWaitForMediaEndEventExecutorImpl @Inject constructor(
    private val player: AudiobookCompositePlayer,
    private val sleepTimer: AudiobookPlayerSleepTimer,
) : AudiobookPlayerTimerWaitForMediaEndEventExecutor {

    /**
     * Media id of the track played now.
     */
    var currentItemId: String? = null
        private set

    /**
     * Media id of the track whose end pauses the playback, null while no such mode is enabled.
     */
    var waitItemId: String? = null
        private set

    private var eventsJob: Job? = null

    private val eventsListener = AudiobookPlayerEventsListenerAdapter(
        onPlaybackStateChanged = { playbackState ->
            if (playbackState is AudiobookPlayerPlaybackState.Stopped) {
                stopTimer()
            }
            // The awaited track was the last one of the playlist.
            if (playbackState is AudiobookPlayerPlaybackState.Paused &&
                playbackState.reason == AudiobookPlayerPlaybackState.Paused.Reason.ENDED &&
                currentItemId == waitItemId
            ) {
                stopTimer()
            }
        },
        player = player,
        onMediaItemChanged = { mediaItem, isAutomaticTransition ->
            // The awaited track ended and the player moved on to the next one by itself.
            if (isAutomaticTransition && waitItemId != null && currentItemId == waitItemId) {
                player.pause()
                stopTimer()
            }
            currentItemId = mediaItem?.mediaId
        },
    )

    override fun start() {
        currentItemId = player.currentMediaItem?.mediaId
        player.addListener(eventsListener)

        // Cancel any job from an earlier start() so that events are never collected twice.
        eventsJob?.cancel()
        eventsJob = CoroutineScope(Dispatchers.Main).launch(exceptionHandler) {
            sleepTimer.events().collect { event ->
                waitItemId = when (event) {
                    AudiobookPlayerSleepTimerWaitForMediaItemEndEvent.Disabled -> null
                    AudiobookPlayerSleepTimerWaitForMediaItemEndEvent.Enabled.Current -> player.currentMediaItem?.mediaId
                    AudiobookPlayerSleepTimerWaitForMediaItemEndEvent.Enabled.Next -> player.nextTrackItem?.mediaId
                }
            }
        }
    }

    /**
     * Forgets the awaited track and disables the sleep timer, which also clears its display.
     */
    fun stopTimer() {
        waitItemId = null
        sleepTimer.sendEvent(AudiobookPlayerSleepTimerEvent.Disabled)
    }

    override fun release() {
        eventsJob?.cancel()
        eventsJob = null

        player.removeListener(eventsListener)
    }
}
