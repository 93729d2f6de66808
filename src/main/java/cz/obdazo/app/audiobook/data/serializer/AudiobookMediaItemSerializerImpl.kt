/*
 * Converts audiobook media items to and from JSON with Gson, treating each item as an Audiobook;
 * on read, usage time and download state come from the arguments, not the JSON.
 */
package cz.obdazo.app.audiobook.data.serializer

import com.google.gson.Gson
import com.gardenex.kit.media.domain.shared.MediaItemSerializer
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import cz.obdazo.app.entities.Audiobook
import java.util.Date
import javax.inject.Inject

class AudiobookMediaItemSerializerImpl @Inject constructor(
    private val gson: Gson
) : MediaItemSerializer<AudiobookMediaItem> {

    override fun serialize(item: AudiobookMediaItem): String {
        // The cast throws ClassCastException for any item that is not an Audiobook.
        return gson.toJson(item as Audiobook)
    }

    override fun deserialize(data: String, lastUsage: Date, downloaded: Boolean): AudiobookMediaItem {
        return gson.fromJson(data, Audiobook::class.java).apply {
            // Stored as epoch milliseconds taken from the Date.
            this.lastUsage = lastUsage.time
            this.isDownloaded = downloaded
        }
    }
}
