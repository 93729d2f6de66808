package com.gardenex.kit.media.data.shared.local

import com.gardenex.kit.media.data.shared.database.dao.CacheItemDao
import com.gardenex.kit.media.data.shared.database.mapper.toCacheItem
import com.gardenex.kit.media.data.shared.database.model.CacheItemEntity
import com.gardenex.kit.media.domain.shared.local.MediaItemCacheLocalDataSource
import com.gardenex.kit.media.domain.shared.repository.model.CacheDataType
import com.gardenex.kit.media.domain.shared.repository.model.CacheItem
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

/**
 * An implementation of the Media Item Cache local data source.
 */
internal class MediaItemCacheLocalDataSourceImpl @Inject constructor(
    private val cacheItemDao: CacheItemDao
) : MediaItemCacheLocalDataSource {

    /** @see MediaItemCacheLocalDataSource.updateCacheItemFlag */
    override suspend fun updateCacheItemFlag(itemId: String, isDownloaded: Boolean) {
        cacheItemDao.setDownloaded(itemId, isDownloaded)
    }

    /** @see MediaItemCacheLocalDataSource.readCacheData */
    override suspend fun readCacheData(type: CacheDataType, downloaded: Boolean): List<CacheItem> {
        // When no row matches, this gives an empty list.
        return cacheItemDao.getByTypeAndDownloaded(type, downloaded).map {
            it.toCacheItem()
        }
    }

    /** @see MediaItemCacheLocalDataSource.saveCacheItems */
    override suspend fun saveCacheItems(items: List<CacheItem>) {
        cacheItemDao.insertAll(
            *items.map {
                CacheItemEntity(it.itemId, it.contentData, it.lastAccessDateUtc, it.dataType, it.isDownloaded)
            }.toTypedArray()
        )
    }

    /** @see MediaItemCacheLocalDataSource.observeCacheItems */
    override fun observeCacheItems(type: CacheDataType): StateFlow<List<CacheItem>> {
        // Every DAO emission is remapped to domain items. Each call builds its own StateFlow in a
        // new IO scope, which starts collecting at the first subscriber and stops when the last
        // one leaves. Until the first database result arrives, subscribers see an empty list.
        return cacheItemDao.observeByType(type).map { flowData ->
            flowData.map {
                it.toCacheItem()
            }
        }.catch {
            // A failure is only logged. Upstream then ends, so the StateFlow keeps its last value
            // and stops updating.
            Timber.e(it)
        }.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.WhileSubscribed(), listOf())
    }

    /** @see MediaItemCacheLocalDataSource.saveCacheItem */
    override suspend fun saveCacheItem(item: CacheItem) {
        cacheItemDao.insertAll(
            CacheItemEntity(item.itemId, item.contentData, item.lastAccessDateUtc, item.dataType, item.isDownloaded)
        )
    }

    /** @see MediaItemCacheLocalDataSource.getCacheItem */
    override suspend fun getCacheItem(itemId: String): CacheItem? {
        // Returns null when no row has this id; otherwise fields are copied in the same order as
        // toCacheItem.
        return cacheItemDao.getById(itemId)?.let {
            CacheItem(it.itemId, it.itemData, it.lastAccessUtc, it.dataType, it.isDownloaded)
        }
    }

    /** @see MediaItemCacheLocalDataSource.clearCacheItem */
    override fun clearCacheItem(itemId: String) {
        cacheItemDao.deleteByIds(itemId)
    }

    /** @see MediaItemCacheLocalDataSource.updateLastAccess */
    override suspend fun updateLastAccess(itemId: String) {
        val date = Date()
        cacheItemDao.updateLastAccess(itemId, date)
    }
}
