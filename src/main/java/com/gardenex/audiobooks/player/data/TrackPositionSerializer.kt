/*
 * Turns a TrackPosition into a "<index>|<milliseconds>" string and back, and reading returns null
 * instead of throwing when the string doesn't fit that form.
 */
package com.gardenex.audiobooks.player.data

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.model.TrackPosition
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Helper class to safely parse saved [TrackPosition] from string.
 */
class TrackPositionSerializer @Inject constructor() {

    /**
     * Writes [trackPosition] in the form parseTrackPosition reads: "<index>|<milliseconds>".
     */
    fun writeTrackPosition(trackPosition: TrackPosition): String {
        return "${trackPosition.trackIndex.value}|${trackPosition.position.inWholeMilliseconds}"
    }

    /**
     * Splits at the first '|', so "3|12500" gives track index 3 and a position of 12.5 seconds.
     */
    fun parseTrackPosition(string: String): TrackPosition? {
        val separator = string.indexOf('|')
        // A string without any '|' is rejected before parsing.
        if (separator < 0) return null

        return try {
            TrackPosition(
                trackIndex = DiscTrackIndex(string.substring(0, separator).toInt()),
                position = string.substring(separator + 1).toLong().toDuration(DurationUnit.MILLISECONDS)
            )
        }
        catch (e: Exception) {
            // Any exception inside the try leads here: an empty or non-numeric part, such as
            // "|500", "a|5" or "3|1|2", gives null.
            null // ignore malformed input
        }
    }
}
