/*
 * Packs the disc in the high bits and the track in the low 16 bits of one int. Equality, hashing
 * and ordering all use the raw int, so sorting puts disc order first.
 */
package com.gardenex.audiobooks.player.data.model

import androidx.annotation.IntRange
import kotlinx.serialization.Serializable
import java.util.Locale

@Serializable
class DiscTrackIndex(
	@IntRange(from = 0) val value: Int,
) : Comparable<DiscTrackIndex> {

	companion object {
		val zero: DiscTrackIndex = DiscTrackIndex(value = 0)
	}

	override fun compareTo(other: DiscTrackIndex): Int {
		return compareValues(value, other.value)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is DiscTrackIndex) {
			return false
		}
		return value == other.value
	}

	override fun hashCode(): Int {
		return value.hashCode()
	}

	override fun toString(): String {
		// Value 65538 splits into disc 1 and track 2 and prints one-based as "2-03"; zero prints
		// "1-01".
		val discIndex: Int = value shr 16
		val trackIndex: Int = value and 0xffff
		return String.format(Locale.US, "%d-%02d", discIndex + 1, trackIndex + 1)
	}

}
