package com.gardenex.kit.media.domain.shared.repository

import com.gardenex.kit.media.domain.shared.model.MediaItem
import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * Media items are persisted by id. storeItem replaces an existing entry by default and stamps the
 * current time as the last access date.
 */
interface MediaItemPersistentDataRepository {

    suspend fun <T: MediaItem> getItems(type: Class<T>, downloadedOnly: Boolean): List<T>
    suspend fun <T: MediaItem> getItemById(type: Class<T>, id: String): T?
    suspend fun storeItem(item: MediaItem, replaceExisting: Boolean = true, lastAccessDateUtc: Date = Date())

    suspend fun updateDownloadState(id: String, isDownloaded: Boolean)
    fun onDataChanged(mediaItemType: Class<*>): Flow<*>
    suspend fun removeItem(id: String)

    suspend fun updateAccessTimes(ids: Map<String, MediaItem>, date: Date)
    suspend fun removeItemData(id: String)
}
