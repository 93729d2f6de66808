/*
 * Supplies the player's cast settings, whose artwork is built from a null value and nothing else.
 */
package cz.obdazo.app.audiobook.data

import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.audiobooks.player.domain.provider.cast.model.AudiobookCastArtwork

class AudiobookCastOptions : AudiobookPlayerConfigurationProvider.Cast {

    override val artwork = AudiobookCastArtwork(null)
}
