/*
 * Turns magazine media items into JSON strings and back. Writing uses the injected Gson. Reading
 * uses a separate Gson with the lenient MagazineData adapter, then replaces the usage time and
 * downloaded flag with the values passed to the call.
 */
package cz.obdazo.app.magazine.data.serializer

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.gardenex.kit.media.domain.magazine.model.MagazineDataMediaItem
import com.gardenex.kit.media.domain.shared.MediaItemSerializer
import cz.obdazo.app.magazine.domain.model.MagazineData
import java.util.Date
import javax.inject.Inject

/**
 * Gson based serializer of magazine media items.
 */
class MagazineDataMediaItemSerializerImpl
@Inject constructor(
        val gson: Gson
) : MediaItemSerializer<MagazineDataMediaItem> {

    /**
     * Safe gson adapter for deserialization of legacy items.
     */
    @Suppress("DEPRECATION")
    private val safeGson = GsonBuilder()
            .disableHtmlEscaping()
            .registerTypeAdapter(MagazineData::class.java, MagazineDataSafeDeserializer())
            .create()

    // Parsing failures surface as JsonParseException, because the registered adapter wraps every
    // exception it hits.
    override fun deserialize(
            data: String,
            lastUsage: Date,
            isBackUp: Boolean
    ): MagazineDataMediaItem =
            safeGson.fromJson(data, MagazineData::class.java).apply {
                // Date.time gives epoch milliseconds, so Date(1000) is stored as 1000.
                magazine.lastUsage = lastUsage.time
                // The stored JSON value is discarded. Only the backup flag from the call decides
                // the downloaded state.
                magazine.isDownloaded = isBackUp
            }

    override fun serialize(item: MagazineDataMediaItem): String {
        // The cast throws ClassCastException for any MagazineDataMediaItem that is not a
        // MagazineData.
        return gson.toJson(item as MagazineData)
    }
}
