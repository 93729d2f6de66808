/*
 * Runs a background download for a single item whose id string comes from the worker's input data.
 * It fills in the DownloadCoroutineWorker hooks: it fetches the item while it is still NEW, turns
 * that item into a flow of worker states through the item download use case, derives a
 * notification id, and stops the item on cancellation. Every hook shares the lazily parsed item
 * id.
 */
package com.gardenex.downloader2.data.worker

import android.content.Context
import android.net.wifi.WifiManager
import androidx.hilt.work.HiltWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.gardenex.downloader2.data.model.DownloadItem
import com.gardenex.downloader2.data.registry.model.DownloadStatus
import com.gardenex.downloader2.domain.manager.BackgroundDownloaderNotificationManager
import com.gardenex.downloader2.domain.model.DownloadItemId
import com.gardenex.downloader2.domain.model.WorkerItemState
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import com.gardenex.downloader2.domain.usecase.DownloadItemUseCase
import com.gardenex.downloader2.domain.usecase.StopDownloadItemUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow

@HiltWorker
class DownloadItemCoroutineWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    wifiManager: WifiManager,
    workManager: WorkManager,
    notificationManager: BackgroundDownloaderNotificationManager,
    private val downloadItemUseCase: DownloadItemUseCase,
    private val dataStorageRepository: DataStorageRepository,
    private val stopDownloadItemUseCase: StopDownloadItemUseCase
) : DownloadCoroutineWorker(
    context = context,
    parameters = workerParameters,
    wifiManager = wifiManager,
    workManager = workManager,
    notificationManager = notificationManager
) {

    // The item id is passed to the worker through its input data
    private val itemId by lazy {
        // Throws IllegalArgumentException on first use when the key is missing or its value is not
        // a String.
        DownloadItemId(requireNotNull(inputData.keyValueMap["KEY_PARAM_ITEM_ID_VALUE"] as? String))
    }

    /**
     * Returns the item only while its status is NEW; a missing item or any other status makes
     * requireNotNull throw.
     */
    override suspend fun fetchDownloadItem(): DownloadItem {
        return requireNotNull(
            dataStorageRepository.findItemByIdAndStatuses(
                id = itemId.value,
                statuses = arrayOf(DownloadStatus.NEW)
            )
        )
    }

    override suspend fun observeItemStates(): Flow<WorkerItemState> {
        // Fetches the item again here, so the flow can only start while the item is still NEW;
        // otherwise the call throws before the use case runs.
        return downloadItemUseCase(fetchDownloadItem())
    }

    /**
     * The same item id always yields the same notification id, so repeated updates replace one
     * notification.
     */
    override fun getNotificationId(): Int = itemId.value.hashCode()

    override suspend fun cancelAndCleanUp() {
        stopDownloadItemUseCase.stopItem(itemId.value)
    }
}
