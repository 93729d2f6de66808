package com.gardenex.downloader2.data

import com.gardenex.downloader2.data.model.DownloadItem
import com.gardenex.downloader2.data.registry.model.DownloadStatus
import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.downloader2.domain.mediator.DownloadStateMediator
import com.gardenex.downloader2.domain.model.DownloadItemId
import com.gardenex.downloader2.domain.model.DownloadState
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import com.gardenex.downloader2.domain.usecase.AddDownloadItemUseCase
import com.gardenex.downloader2.domain.usecase.RemoveDownloadItemUseCase
import com.gardenex.downloader2.domain.usecase.StopDownloadGroupUseCase
import com.gardenex.downloader2.domain.usecase.StopDownloadItemUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Implementation of [BackgroundDownloader] interface with the data layer.
 *
 * @property stateMediator the mediator of the download callback that maps download results into states
 * @property dataStorageRepository the repository for storing and reading of download items
 * @property addDownloadItemUseCase use case for adding of a download item
 * @property stopDownloadItemUseCase use case for stopping a download item
 * @property stopDownloadGroupUseCase use case for stopping of a download group
 * @property removeDownloadItemUseCase use case for removing of a download item
 */
class BackgroundDownloaderImpl @Inject constructor(
    private val stateMediator: DownloadStateMediator,
    private val dataStorageRepository: DataStorageRepository,
    private val addDownloadItemUseCase: AddDownloadItemUseCase,
    private val stopDownloadItemUseCase: StopDownloadItemUseCase,
    private val stopDownloadGroupUseCase: StopDownloadGroupUseCase,
    private val removeDownloadItemUseCase: RemoveDownloadItemUseCase
) : BackgroundDownloader {

    /**
     * @see BackgroundDownloader.enqueueDownload
     */
    override suspend fun enqueueDownload(id: String, url: String, label: String, destinationPath: String, metadata: String?, group: String) {
        // A newly enqueued item always starts in the Waiting state. The group string is stored as
        // its groupId.
        val downloadItem = DownloadItem(
            id = id,
            groupId = group,
            url = url,
            label = label,
            storagePath = destinationPath,
            state = DownloadState.Waiting,
            totalSize = null,
            deepLink = metadata,
        )
        addDownloadItemUseCase(downloadItem)
    }

    /**
     * @see BackgroundDownloader.observeDownloadStates
     */
    override suspend fun observeDownloadStates(): SharedFlow<Pair<DownloadItemId, DownloadState>> {
        // One shared stream carries state changes for all items, each paired with its item id.
        return stateMediator.events
    }

    /**
     * @see BackgroundDownloader.observeDownloadState
     */
    override suspend fun observeDownloadState(downloadId: String): StateFlow<DownloadState?> {
        // Returns the mediator's per-id flow. It may emit null for this id.
        return stateMediator.observeState(downloadId)
    }

    /**
     * @see BackgroundDownloader.cancelDownload
     */
    override suspend fun cancelDownload(downloadId: String) {
        stopDownloadItemUseCase.stopItem(downloadId)
    }

    /**
     * @see BackgroundDownloader.isDownloadRunning
     */
    override suspend fun isDownloadRunning(downloadId: String): Boolean {
        // Counts as enqueued only while the stored status is NEW or DOWNLOADING. DOWNLOADED,
        // FAILED or an unknown id give false.
        return dataStorageRepository.findItemByIdAndStatuses(
            id = downloadId,
            statuses = arrayOf(DownloadStatus.NEW, DownloadStatus.DOWNLOADING)
        ) != null
    }

    /**
     * @see BackgroundDownloader.removeItem
     */
    override suspend fun removeItem(downloadId: String) {
        // The item is stopped first. Then it is deleted only if its stored status is DOWNLOADED or
        // FAILED. An item still NEW or DOWNLOADING after stopping is kept, and an unknown id does
        // nothing.
        cancelDownload(downloadId)

        // remove the item if it is not in progress
        dataStorageRepository.findItemByIdAndStatuses(
            id = downloadId,
            statuses = arrayOf(DownloadStatus.DOWNLOADED, DownloadStatus.FAILED)
        )?.let { downloadItem ->
            removeDownloadItemUseCase.removeItem(downloadItem)
        }
    }
}
