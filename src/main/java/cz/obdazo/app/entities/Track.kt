/*
 * Audiobook track parsed by Gson and passed between Android components as a Parcelable. Its length
 * and id are converted on each read into a Duration and a TrackId for the player interface. Its
 * file URL is built from the parent item's id and provider, with a request carrying the type and
 * this track's id.
 */
package cz.obdazo.app.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.gardenex.audiobooks.player.data.model.TrackId
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import cz.obdazo.app.data.model.DetailsRequestDto
import cz.obdazo.app.tools.ApiUtils
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.parcelize.Parcelize

@Parcelize
data class Track(
    @SerializedName(value = "id") val idValue: String,
    @SerializedName(value = "title") override val title: String,
    @SerializedName(value = "length_seconds") val lengthSeconds: Int,
    @SerializedName(value = "identification") val identification: String,
    @SerializedName(value = "price") val price: Price?
) : AudiobookMediaItem.Track, Parcelable {

    /**
     * Computed from whole seconds on every read, e.g. 125 gives 2m 5s.
     */
    override val duration: Duration
        get() = lengthSeconds.toDuration(DurationUnit.SECONDS)

    override val id: TrackId
        get() = TrackId(idValue)

    override fun getFileUrl(
        parentId: String?,
        type: String?,
        provider: String?
    ): String {
        // Throws IllegalArgumentException if any of the three is null, since the URL needs all of
        // them.
        require(parentId != null && type != null && provider != null) {
            "ParentId, type and provider are required in this implementation!"
        }
        val request = DetailsRequestDto(
            type = type,
            trackId = id
        )
        return ApiUtils.buildItemConsumeUrl(
            id = parentId,
            provider = provider,
            dto = request
        )
    }
}
