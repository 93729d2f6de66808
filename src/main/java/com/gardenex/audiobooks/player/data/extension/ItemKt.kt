package com.gardenex.audiobooks.player.data.extension

import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackData

/**
 * Only the first "|" splits, so later ones stay in the URL. Without a separator, the whole string
 * is the media URL.
 */
fun String.toPlaybackData(): AudiobookPlayerPlaybackData {
    // The media URL is the part after the "|" separator.
    val mediaUri = when (val domainIndex = indexOf("|")) {
        -1 -> this
        else -> substring(domainIndex + 1, length)
    }
    // The audiobook id and disc track index come from the full string, not just the URL part.
    val parentId = AudiobookDiscTrackId.getAudiobookId(
        AudiobookPlayerModel.Track.CompositeId.getAudiobookDiscTrackId(this)
    )
    val trackIndex = AudiobookDiscTrackId.getDiscTrackIndex(
        AudiobookPlayerModel.Track.CompositeId.getAudiobookDiscTrackId(this)
    )

    return AudiobookPlayerPlaybackData(
        mediaUrl = mediaUri,
        audiobookId = parentId,
        discTrackIndex = trackIndex
    )
}
