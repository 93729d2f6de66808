/*
 * Parcelable disc exposing its nullable list of tracks through the audiobook player's disc
 * interface.
 */
package cz.obdazo.app.entities

import android.os.Parcelable
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class Disc(
    private val tracks: List<Track>?
) : AudiobookMediaItem.Disc, Parcelable {
    override fun getTracks(): List<Track>? = tracks
}
