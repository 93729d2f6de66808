package com.gardenex.audiobooks.player.domain.provider.cast.model

/**
 * highResRegex defaults to null, meaning no high resolution URL rewrite is configured.
 */
data class AudiobookCastArtwork(
    val highResRegex: HighResRegex? = null
) {
    // Pattern and replacement applied to an artwork URL to get its high resolution variant
    data class HighResRegex(
        val regex: Regex,
        val replacement: String,
    )
}
