package com.gardenex.audiobooks.player.data.model

import androidx.annotation.IntRange

/**
 * Zero-based index of a disc within an audiobook.
 */
@JvmInline
value class DiscIndex(
	@IntRange(from = 0) val value: Int,
)
