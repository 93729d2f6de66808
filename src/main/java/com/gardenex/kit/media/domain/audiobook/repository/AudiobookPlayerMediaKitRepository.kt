package com.gardenex.kit.media.domain.audiobook.repository

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface AudiobookPlayerMediaKitRepository {

    val currentMediaItemFlow: StateFlow<AudiobookMediaItem?>
    val currentTrackFlow: StateFlow<AudiobookMediaItem.Track?>

    val isPlayingFlow: StateFlow<Boolean>
    /**
     * Star-projected, so reads come back as Any? and assigning a value needs a cast to a concrete
     * type.
     */
    val playbackStateFlow: MutableStateFlow<*>

    fun isPrepared(): Boolean

    fun setAutoPlay(autoPlay: Boolean)

    fun pause()

    fun release()

    fun reset()

    suspend fun shouldResumeRemotePosition(): Boolean
}
