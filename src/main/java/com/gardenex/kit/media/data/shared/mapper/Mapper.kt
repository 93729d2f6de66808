/*
 * Maps media items to cache records by resolving an item's runtime class to a cache data type and
 * wrapping a string payload with that item's id, access time and download flag. createCacheItem
 * depends on toCacheDataType, so an item whose class matches none of the known media types makes
 * it throw NotImplementedError instead of returning a record.
 */
package com.gardenex.kit.media.data.shared.mapper

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.book.model.BookMediaItem
import com.gardenex.kit.media.domain.magazine.model.MagazineDataMediaItem
import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem
import com.gardenex.kit.media.domain.shared.model.MediaItem
import com.gardenex.kit.media.domain.shared.repository.model.CacheDataType
import com.gardenex.kit.media.domain.shared.repository.model.CacheItem
import java.util.Date

/**
 * Returns [CacheDataType] for a specific [MediaItem] type.
 */
fun <T : MediaItem> Class<T>.toCacheDataType(): CacheDataType {
    // Branches are checked in order and the first assignable match wins, so a class that is both a
    // book and a magazine subtype maps to BOOK.
    return when {
        BookMediaItem::class.java.isAssignableFrom(this) -> {
            CacheDataType.BOOK
        }
        AudiobookMediaItem::class.java.isAssignableFrom(this) -> {
            CacheDataType.AUDIOBOOK
        }
        MagazineMediaItem::class.java.isAssignableFrom(this) || MagazineDataMediaItem::class.java.isAssignableFrom(this) -> {
            CacheDataType.MAGAZINE
        }
        else -> {
            throw NotImplementedError("No supported cache data type found for media item: $this.")
        }
    }
}

/**
 * Creates a [CacheItem] for [item] with this string as its content data.
 */
fun String.createCacheItem(item: MediaItem, lastAccess: Date, isDownloaded: Boolean): CacheItem {
    val itemType = item.javaClass

    return CacheItem(
        itemId = item.uniqueId,
        contentData = this,
        lastAccessDateUtc = lastAccess,
        dataType = itemType.toCacheDataType(),
        isDownloaded = isDownloaded
    )
}
