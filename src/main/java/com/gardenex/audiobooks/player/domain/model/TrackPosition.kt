/*
 * Pairs a disc-track index with a playback offset and prints both as one hyphen-joined key.
 */
package com.gardenex.audiobooks.player.domain.model

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * Position in format "disc & track index - position in seconds".
 */
data class TrackPosition(val trackIndex: DiscTrackIndex, val position: Duration) {

    override fun toString(): String {
        // Locale.US keeps the digits ASCII, and the offset is printed in whole seconds, so 90.9 s
        // prints as 90.
        return String.format(Locale.US, "%s-%d", trackIndex.toString(), position.toLong(DurationUnit.SECONDS))
    }
}
