/*
 * Stops the unfinished downloads of a group. It first cancels the group's queued work. It then
 * looks up the items still marked NEW or DOWNLOADING and passes each one to
 * RemoveDownloadItemUseCase, which clears its record, file and published state.
 */
package com.gardenex.downloader2.domain.usecase

import com.gardenex.downloader2.data.registry.model.DownloadStatus
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import com.gardenex.downloader2.domain.repository.WorkManagerRepository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StopDownloadGroupUseCase @Inject constructor(
    private val dataStorageRepository: DataStorageRepository,
    private val workManagerRepository: WorkManagerRepository,
    private val removeDownloadItemUseCase: RemoveDownloadItemUseCase
) {

    suspend fun stopGroup(groupId: String) {
        // Cancel worker
        workManagerRepository.cancelGroup(groupId)

        // Remove file and database entries
        val itemStatuses = arrayOf(DownloadStatus.NEW, DownloadStatus.DOWNLOADING)
        // Items in any other status are not matched and stay stored. An empty result leaves only
        // the cancellation done.
        dataStorageRepository.findItemsByGroupIdAndStatuses(groupId, itemStatuses).forEach { item ->
            removeDownloadItemUseCase.removeItem(item)
        }
    }

}
