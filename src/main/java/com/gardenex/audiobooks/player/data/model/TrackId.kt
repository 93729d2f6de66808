package com.gardenex.audiobooks.player.data.model

import kotlinx.serialization.Serializable

/**
 * Audio track identifier.
 */
@JvmInline
@Serializable
public value class TrackId(public val value: String)
