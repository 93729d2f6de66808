/*
 * Converts book media items to JSON and back with Gson, using the app's Book class as the concrete
 * type.
 */
package cz.obdazo.app.ebook.data.serializer

import com.google.gson.Gson
import com.gardenex.kit.media.domain.book.model.BookMediaItem
import com.gardenex.kit.media.domain.shared.MediaItemSerializer
import cz.obdazo.app.entities.Book
import java.util.Date
import javax.inject.Inject

class BookMediaItemSerializerImpl @Inject constructor(

    private val gson: Gson

) : MediaItemSerializer<BookMediaItem> {

    override fun serialize(item: BookMediaItem): String {
        item as BookMediaItem

        // Gson writes the fields of Book. An item that is not a Book makes this cast throw
        // ClassCastException.
        val serializedBook = gson.toJson(item as Book)

        return serializedBook
    }

    override fun deserialize(
        data: String,
        lastUsage: Date,
        downloaded: Boolean
    ): BookMediaItem {
        val deserializedBook = gson.fromJson(data, Book::class.java)

        return deserializedBook.also {
            // The usage time and download flag come from the arguments and overwrite any values
            // read from the JSON. lastUsage is stored as epoch milliseconds.
            it.lastUsage = lastUsage.time
            it.isDownloaded = downloaded
        }
    }
}
