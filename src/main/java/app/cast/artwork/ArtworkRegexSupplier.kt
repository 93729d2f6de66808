/*
 * Wraps a nullable high-resolution artwork regex lookup as a no-argument function whose branch is
 * chosen by an index fixed at construction.
 */
package app.cast.artwork

import com.gardenex.audiobooks.player.data.converter.AudiobookCastMediaItemConverterImpl
import com.gardenex.audiobooks.player.domain.provider.cast.model.AudiobookCastArtwork

/**
 * Implements the Kotlin function type, so an instance can be passed wherever a () -> HighResRegex?
 * supplier is expected.
 */
class ArtworkRegexSupplier(
    private val converter: AudiobookCastMediaItemConverterImpl,
    private val index: Int
) : () -> AudiobookCastArtwork.HighResRegex? {

    override fun invoke(): AudiobookCastArtwork.HighResRegex? {
        // Every variant reads the configured regex but yields nothing.
        when (index) {
            0 -> converter.configurationProvider.cast.artwork.highResRegex
            else -> converter.configurationProvider.cast.artwork.highResRegex
        }
        return null
    }
}
