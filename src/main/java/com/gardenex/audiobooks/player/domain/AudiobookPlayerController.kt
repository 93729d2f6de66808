package com.gardenex.audiobooks.player.domain

import android.view.View
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackData
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.domain.model.TrackPosition
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerEvent
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerState
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration

/**
 * Public-facing API for controlling audiobook playback.
 */
interface AudiobookPlayerController {

    /**
     * Returns a [StateFlow] that emits current playback data.
     */
    val playbackData: StateFlow<AudiobookPlayerPlaybackData?>

    /**
     * Returns the currently selected playback speed as a [StateFlow].
     */
    val playbackSpeed: StateFlow<AudiobookPlayerPlaybackSpeed>

    /**
     * Returns a [StateFlow] that emits current playback state.
     *
     * **Usage**: Apps can observe this flow to react to player related changes
     *
     */
    val playbackState: StateFlow<AudiobookPlayerPlaybackState?>

    /**
     * Attaches a player view.
     */
    fun attachPlayerView(view: View)

    /**
     * Returns a [StateFlow] that emits the current sleep timer state.
     *
     * **Usage**: Apps can observe this flow to display sleep timer countdown,
     * animations or other UI elements related to sleep timer state.
     */
    val sleepTimerState: StateFlow<AudiobookPlayerSleepTimerState>

    /**
     * Returns a list of available playback speeds for the player UI.
     *
     * @return List of [AudiobookPlayerPlaybackSpeed] values available for selection.
     */
    val availablePlaybackSpeeds: List<AudiobookPlayerPlaybackSpeed>

    /**
     * Prepares playback of the specified audiobook at a particular position, without starting it.
     *
     * @param audiobook Model containing the full structure of the audiobook
     */
    suspend fun preparePlayback(
        audiobook: AudiobookPlayerModel.Audiobook,
        discTrackIndex: DiscTrackIndex,
        positionMs: Long
    )

    /**
     * Returns the current audiobook id, if any.
     */
    val currentAudiobookId: String?

    /**
     * Loads the specified audiobook into the playback queue.
     *
     * @param audiobook The audiobook model containing disc, and track information.
     * @param discTrackIndex The disc and track pair to start playback from.
     * @param position The initial playback position within the selected track.
     * @param withDelay If `true`, playback is started with a delay.
     */
    suspend fun loadAudiobook(
        audiobook: AudiobookPlayerModel.Audiobook,
        discTrackIndex: DiscTrackIndex?,
        position: Duration? = null,
        withDelay: Boolean = true
    )

    /**
     * Returns a [StateFlow] that emits the index of the currently playing track.
     *
     * @return StateFlow emitting the current track index as an [Int]
     */
    val currentTrackIndex: StateFlow<Int>

    /**
     * Skips to the track at the given index.
     */
    suspend fun skipToTrack(trackIndex: Int)

    /**
     * Resumes or continues playback of the current media item.
     */
    suspend fun play()

    /**
     * Pauses playback of the current media item.
     */
    suspend fun pause()

    /**
     * Sets the playback speed for the current media session.
     *
     * @param speed the desired playback speed, represented as an [AudiobookPlayerPlaybackSpeed]
     */
    suspend fun setPlaybackSpeed(speed: AudiobookPlayerPlaybackSpeed)

    /**
     * Retrieves the current playback position.
     *
     * @return the playback position
     */
    suspend fun getPlaybackPosition(): Int

    /**
     * Retrieves the saved playback position for the specified track.
     *
     * @return A [TrackPosition], or null if no progress data exists for the track.
     */
    fun getTrackPosition(trackId: String): TrackPosition?

    /**
     * Sends a sleep timer event.
     *
     * @param event sleep timer event
     */
    fun sendSleepTimerEvent(event: AudiobookPlayerSleepTimerEvent)

    /**
     * Retrieves the sleep timer events.
     *
     * @return list of sleep timer events
     */
    suspend fun getSleepTimerEvents(): List<AudiobookPlayerSleepTimerEvent>
}
