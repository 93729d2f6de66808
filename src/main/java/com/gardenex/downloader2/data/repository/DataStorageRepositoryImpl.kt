/*
 * Maps between DownloadItem and Room rows through DownloadItemDao. Inserting computes the next
 * ordering within the item's group and always stores status NEW. Later calls change status or
 * total size in place by id. Queries filter by group or id against a set of allowed statuses and
 * map the rows back to DownloadItem, returning null from the single-item lookups when nothing
 * matches.
 */
package com.gardenex.downloader2.data.repository

import com.gardenex.downloader2.data.mapper.toDownloadItem
import com.gardenex.downloader2.data.model.DownloadItem
import com.gardenex.downloader2.data.registry.dao.DownloadItemDao
import com.gardenex.downloader2.data.registry.model.DownloadItemEntity
import com.gardenex.downloader2.data.registry.model.DownloadStatus
import com.gardenex.downloader2.domain.repository.DataStorageRepository

internal class DataStorageRepositoryImpl(
    private val downloadItemDao: DownloadItemDao
) : DataStorageRepository {

    override suspend fun insertItem(downloadItem: DownloadItem) {
        // New items are placed after the last one of their group
        val ordering = (downloadItemDao.getMaxOrdering(downloadItem.groupId) ?: 0) + 1
        // Status is fixed to NEW here whatever state the caller is in, so every inserted item
        // starts from the same state.
        val entity = DownloadItemEntity(
            id = downloadItem.id,
            groupId = downloadItem.groupId,
            label = downloadItem.label,
            url = downloadItem.url,
            storagePath = downloadItem.storagePath,
            ordering = ordering,
            status = DownloadStatus.NEW,
            totalSize = downloadItem.totalSize,
            deepLink = downloadItem.deepLink
        )
        downloadItemDao.insert(entity)
    }

    override suspend fun updateStatus(id: String, status: DownloadStatus) {
        downloadItemDao.updateStatus(id, status)
    }

    override suspend fun updateTotalSize(id: String, totalSize: Long?) {
        downloadItemDao.updateTotalSize(id, totalSize)
    }

    /**
     * The statuses array acts as a filter: only rows whose status appears in it are returned.
     */
    override suspend fun findItemsByGroupIdAndStatuses(groupId: String, statuses: Array<DownloadStatus>): List<DownloadItem> {
        return downloadItemDao.getByGroupAndStatuses(groupId, statuses).map(DownloadItemEntity::toDownloadItem)
    }

    override suspend fun findItemByGroupIdAndStatuses(groupId: String, statuses: Array<DownloadStatus>): DownloadItem? {
        return downloadItemDao.getFirstByGroupAndStatuses(groupId, statuses)?.toDownloadItem()
    }

    override suspend fun findItemByIdAndStatuses(id: String, statuses: Array<DownloadStatus>): DownloadItem? {
        return downloadItemDao.findByIdAndStatuses(id, statuses)?.toDownloadItem()
    }

    override fun removeItem(id: String) {
        downloadItemDao.deleteByIds(id)
    }
}
