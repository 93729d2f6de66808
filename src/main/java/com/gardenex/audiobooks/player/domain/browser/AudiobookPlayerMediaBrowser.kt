package com.gardenex.audiobooks.player.domain.browser

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackData
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration

/**
 * API for controlling audiobook playback through a media browser.
 */
interface AudiobookPlayerMediaBrowser {

    /**
     * Returns a [StateFlow] that emits current playback data.
     */
    fun getPlaybackData(): StateFlow<AudiobookPlayerPlaybackData?>

    /**
     * Returns the currently selected playback speed as a [StateFlow].
     */
    fun getPlaybackSpeed(): StateFlow<AudiobookPlayerPlaybackSpeed>

    /**
     * Returns a [StateFlow] that emits current playback state.
     *
     * **Usage**: Apps can observe this flow to react to player related changes
     *
     */
    fun getPlaybackState(): StateFlow<AudiobookPlayerPlaybackState?>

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
     * Loads the specified audiobook into the playback queue.
     *
     * @param audiobook The audiobook model containing disc, and track information.
     * @param discTrackIndex The disc and track pair to start playback from.
     * @param position The initial playback position within the selected track.
     * @param playWhenReady If `true`, playback starts immediately.
     */
    suspend fun loadAudiobook(
        audiobook: AudiobookPlayerModel.Audiobook,
        discTrackIndex: DiscTrackIndex?,
        position: Duration? = null,
        playWhenReady: Boolean = true
    )

    /**
     * Returns a [StateFlow] that emits the index of the currently playing track.
     *
     * @return StateFlow emitting the current track index as an [Int]
     */
    fun getCurrentTrackIndex(): StateFlow<Int>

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
     * Returns whether the player is currently playing media.
     *
     * @return `true` if playback is active, `false` otherwise.
     */
    suspend fun isPlaying(): Boolean

    /**
     * Stops the playback and disconnects from the player service.
     */
    suspend fun disconnect()
}
