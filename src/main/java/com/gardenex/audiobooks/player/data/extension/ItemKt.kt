/*
 * Turns a media ID string into playback data. The part after the first "|" becomes the track ID,
 * or the whole string when there is no "|". The audiobook ID and disc track index both come from
 * trimAfterSeparator() of the whole string.
 */
package com.gardenex.audiobooks.player.data.extension

import com.gardenex.audiobooks.player.data.model.TrackId
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel.Track.CompositeId.Companion.trimAfterSeparator
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackData

fun String.toPlaybackData(): AudiobookPlayerPlaybackData {
    // The media URL is the part after the "|" separator.
    val mediaUri = when (val domainIndex = indexOf("|")) {
        -1 -> this
        else -> substring(domainIndex + 1, length)
    }
    // Both values are parsed from the trimmed string rather than from mediaUri, so the URL part
    // never feeds into them.
    val parentId = trimAfterSeparator().getAudiobookId()
    val trackIndex = trimAfterSeparator().parseDiscTrackIndex()

    return AudiobookPlayerPlaybackData(
        trackId = TrackId(mediaUri),
        audiobookId = parentId,
        discTrackIndex = trackIndex
    )
}
