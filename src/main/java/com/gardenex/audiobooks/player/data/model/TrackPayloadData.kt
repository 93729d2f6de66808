package com.gardenex.audiobooks.player.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Metadata associated with an audiobook track.
 */
@Serializable
public data class TrackPayloadData(
    /** Audiobook the track belongs to. */
    val audiobookId: AudiobookId,

    /** Index of the track. */
    val discTrackIndex: DiscTrackIndex,

    @SerialName("trackTitle")
    val title: String? = null,
    val audiobookTitle: String? = null
)
