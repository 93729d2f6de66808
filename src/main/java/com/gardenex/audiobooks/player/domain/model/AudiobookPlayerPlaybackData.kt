package com.gardenex.audiobooks.player.domain.model

import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.model.TrackId

/**
 * Represents the current playback data for an audiobook.
 */
data class AudiobookPlayerPlaybackData(
    val trackId: TrackId,
    val audiobookId: AudiobookId,
    val discTrackIndex: DiscTrackIndex,
)
