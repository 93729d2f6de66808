/*
 * Local cache-item store: save singly or in bulk, read by type and downloaded flag, observe a type
 * as StateFlow, and fetch, flag, stamp or clear items by id.
 */
package com.gardenex.kit.media.domain.shared.local

import com.gardenex.kit.media.domain.shared.repository.model.CacheDataType
import com.gardenex.kit.media.domain.shared.repository.model.CacheItem
import kotlinx.coroutines.flow.StateFlow

interface MediaItemCacheLocalDataSource {
    suspend fun saveCacheItem(cacheItem: CacheItem)
    suspend fun readCacheData(dataType: CacheDataType, downloaded: Boolean): List<CacheItem>

    fun observeCacheItems(dataType: CacheDataType): StateFlow<List<CacheItem>>
    suspend fun getCacheItem(itemId: String): CacheItem?
    suspend fun updateCacheItemFlag(itemId: String, isDownloaded: Boolean)
    /**
     * Not suspending, unlike the other per-item writes.
     */
    fun clearCacheItem(itemId: String)
    suspend fun saveCacheItems(items: List<CacheItem>)
    suspend fun updateLastAccess(itemId: String)
}
