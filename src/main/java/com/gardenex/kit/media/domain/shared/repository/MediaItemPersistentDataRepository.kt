package com.gardenex.kit.media.domain.shared.repository

import com.gardenex.kit.media.domain.shared.model.MediaItem
import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * Media items are persisted by id. storeItem stores the item with its download flag and stamps the
 * current time as the last access date by default.
 */
interface MediaItemPersistentDataRepository {

    suspend fun <T: MediaItem> getItems(type: Class<T>, downloadedOnly: Boolean): List<T>
    suspend fun <T: MediaItem> getItemById(type: Class<T>, id: String): T?
    suspend fun storeItem(item: MediaItem, isDownloaded: Boolean, lastAccessDateUtc: Date = Date())

    suspend fun updateDownloadState(id: String, isDownloaded: Boolean)
    fun onDataChanged(mediaItemType: Class<out MediaItem>): Flow<Unit>
    suspend fun removeItem(id: String)

    suspend fun updateAccessTimes(items: Map<MediaItem, Boolean>, date: Date)
    suspend fun updateAccessTime(id: String)
}
