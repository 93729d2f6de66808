/*
 * Serializable request body: content type under c_type, plus optional format, track and timestamp
 * defaulting to null.
 */
package cz.obdazo.app.data.model

import com.gardenex.audiobooks.player.data.model.TrackId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DetailsRequestDto(
    @SerialName("c_type") val type: String,
    val format: String? = null,
    @SerialName("track") val trackId: TrackId? = null,
    val timestamp: Long? = null
)
