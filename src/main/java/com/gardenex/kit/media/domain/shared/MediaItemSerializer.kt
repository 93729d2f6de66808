package com.gardenex.kit.media.domain.shared

import com.gardenex.kit.media.domain.shared.model.MediaItem
import java.util.Date

/**
 * Turns a media item of type [T] into the text stored in the cache and back. On reading, the
 * last usage date and the download flag come from the cache record, not from the text.
 */
interface MediaItemSerializer<T : MediaItem> {

    fun serialize(item: T): String

    fun deserialize(data: String, lastUsage: Date, isDownloaded: Boolean): T
}
