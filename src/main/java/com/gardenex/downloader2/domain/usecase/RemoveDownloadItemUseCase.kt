/*
 * Removes one download by deleting its stored record by id, then its file at the item's storage
 * path, then publishing NotDownloaded through the mediator so listeners see it as gone. Both stop
 * use cases call it once their work is cancelled.
 */
package com.gardenex.downloader2.domain.usecase

import com.gardenex.downloader2.data.model.DownloadItem
import com.gardenex.downloader2.domain.mediator.DownloadStateMediator
import com.gardenex.downloader2.domain.model.DownloadState
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import com.gardenex.downloader2.domain.repository.FileStorageRepository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoveDownloadItemUseCase @Inject constructor(
    private val stateMediator: DownloadStateMediator,
    private val dataStorageRepository: DataStorageRepository,
    private val fileStorageRepository: FileStorageRepository
) {

    suspend fun removeItem(item: DownloadItem) {
        // The record is dropped first, so a throw from the file delete leaves the file and the
        // published state unchanged.
        dataStorageRepository.removeItem(item.id)

        // Delete files
        fileStorageRepository.deleteFile(item.storagePath)

        // Notify listeners
        stateMediator.updateState(item.id, DownloadState.NotDownloaded)
    }

}
