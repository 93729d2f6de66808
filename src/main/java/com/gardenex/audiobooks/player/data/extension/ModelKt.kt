package com.gardenex.audiobooks.player.data.extension

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel

/**
 * Converts disc track index [discTrackIndex] to absolute track index in player.
 */
fun AudiobookPlayerModel.Audiobook.getAbsoluteTrackIndex(discTrackIndex: DiscTrackIndex): Int {
    // The disc index is stored in the upper 16 bits, the track index in the lower 16 bits.
    var absoluteTrackIndex = discTrackIndex.value and 0xffff
    // Example: 0x00020003 is disc 2, track 3. With discs of 10 and 12 tracks, the result is 3 + 10
    // + 12 = 25.
    discs.forEachIndexed { index, disc ->
        if (index < discTrackIndex.value shr 16) {
            absoluteTrackIndex += disc.tracks.size
        }
    }
    return absoluteTrackIndex
}

/**
 * Tracks of all discs in playlist order, starting with the track at [discTrackIndex]; empty when
 * the index lies past the last track.
 */
fun AudiobookPlayerModel.Audiobook.getTracksAtOrAfter(discTrackIndex: DiscTrackIndex): List<AudiobookPlayerModel.Track> {
    return discs.flatMap { it.tracks }.drop(getAbsoluteTrackIndex(discTrackIndex))
}
