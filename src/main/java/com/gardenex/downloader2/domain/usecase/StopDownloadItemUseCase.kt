/*
 * Stops one download by id, but only while its record is still NEW or DOWNLOADING. It cancels that
 * item's work, keyed by id and group, and then hands the item to RemoveDownloadItemUseCase to drop
 * its record, file and state.
 */
package com.gardenex.downloader2.domain.usecase

import com.gardenex.downloader2.data.registry.model.DownloadStatus
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import com.gardenex.downloader2.domain.repository.WorkManagerRepository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StopDownloadItemUseCase @Inject constructor(
    private val dataStorageRepository: DataStorageRepository,
    private val workManagerRepository: WorkManagerRepository,
    private val removeDownloadItemUseCase: RemoveDownloadItemUseCase
) {

    suspend fun stopItem(id: String) {
        // Get current item
        val itemStatuses = arrayOf(DownloadStatus.NEW, DownloadStatus.DOWNLOADING)
        val item = dataStorageRepository.findItemByIdAndStatuses(id, itemStatuses)
        // A null lookup, from an unknown id or an item in another status, turns the call into a
        // no-op, so no work is cancelled either.
        item?.let {
            // Cancel worker
            workManagerRepository.cancelItem(id, item.groupId)

            // Remove file and database entries
            removeDownloadItemUseCase.removeItem(item)
        }
    }

}
