/*
 * Declares the storage contract for download items: inserting and removing them, looking them up
 * by id or group filtered by a set of statuses, and updating an item's status or total size. The
 * download use cases record each item's progress through it.
 */
package com.gardenex.downloader2.domain.repository

import com.gardenex.downloader2.data.model.DownloadItem
import com.gardenex.downloader2.data.registry.model.DownloadStatus

interface DataStorageRepository {

	suspend fun insertItem(item: DownloadItem)

	fun removeItem(id: String): Unit?

	suspend fun findItemsByGroupIdAndStatuses(groupId: String, statuses: Array<DownloadStatus>): List<DownloadItem>

	suspend fun findItemByIdAndStatuses(id: String, statuses: Array<DownloadStatus>): DownloadItem?

	suspend fun findItemByGroupIdAndStatuses(groupId: String, statuses: Array<DownloadStatus>): DownloadItem?

	suspend fun updateStatus(id: String, status: DownloadStatus)

	suspend fun updateTotalSize(id: String, totalSize: Long?)

}
