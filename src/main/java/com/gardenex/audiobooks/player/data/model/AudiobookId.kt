/*
 * Serializable inline wrapper that types an audiobook's string identifier.
 */
package com.gardenex.audiobooks.player.data.model

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class AudiobookId(
	val value: String,
)
