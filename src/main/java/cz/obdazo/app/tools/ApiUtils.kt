/*
 * Builds the URL for consuming an item: a fixed base endpoint, the item_consume path and query
 * parameters, with the details DTO serialized to JSON by the shared serializer and placed in one
 * parameter, which Uri.Builder encodes.
 */
package cz.obdazo.app.tools

import android.net.Uri
import com.gardenex.kit.common.data.serialization.json
import cz.obdazo.app.data.model.DetailsRequestDto

object ApiUtils {

    fun buildItemConsumeUrl(
        id: String,
        provider: String?,
        dto: DetailsRequestDto,
    ): String {
        val builder = Uri.parse("https://media-store.example/api2").buildUpon()

        builder.appendEncodedPath("item_consume")
        builder.appendQueryParameter("item_id", id)
        // A null provider leaves the parameter out entirely.
        provider?.let { builder.appendQueryParameter("provider", it) }
        builder.appendQueryParameter("redirect", "1")
        builder.appendQueryParameter(
            "details",
            json.encodeToString(
                DetailsRequestDto.serializer(),
                dto,
            ),
        )

        return builder.toString()
    }

}
