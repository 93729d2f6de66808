package com.gardenex.audiobooks.player.domain.repository.model

import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.domain.model.TrackPosition

/**
 * The most recently played audiobook and the position in it, from which playback can be resumed
 * (e.g. by a media button after the app was killed).
 */
data class PlaybackResumptionData(
    val audiobookId: AudiobookId,
    val position: TrackPosition,
)
