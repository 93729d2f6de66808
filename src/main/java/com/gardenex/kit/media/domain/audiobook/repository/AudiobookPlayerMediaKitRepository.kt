/*
 * Contract for the audiobook player's state. The current item, current track and playing status
 * are StateFlows, so they always hold a value, and there are controls for autoplay, pausing,
 * resetting and releasing.
 */
package com.gardenex.kit.media.domain.audiobook.repository

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import kotlinx.coroutines.flow.StateFlow

interface AudiobookPlayerMediaKitRepository {

    val currentMediaItemFlow: StateFlow<AudiobookMediaItem?>
    val currentTrackFlow: StateFlow<AudiobookMediaItem.Track?>

    val isPlayingFlow: StateFlow<Boolean>

    val playbackStateFlow: StateFlow<Boolean>

    val isPrepared: Boolean

    fun setAutoPlay(autoPlay: Boolean)

    fun pause()

    fun release()

    fun reset()

    suspend fun shouldResumeRemotePosition(): Boolean
}
