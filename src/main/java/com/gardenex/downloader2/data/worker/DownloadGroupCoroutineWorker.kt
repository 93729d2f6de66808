/*
 * Runs a background download for a whole group of items whose id string comes from the worker's
 * input data. The four overrides supply DownloadCoroutineWorker with what it needs for a group: a
 * NEW item of the group, the flow of item states from the group download use case, a notification
 * id, and a way to stop the group on cancellation. All of them read the same lazily parsed group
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
import com.gardenex.downloader2.domain.model.DownloadGroupId
import com.gardenex.downloader2.domain.model.WorkerItemState
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import com.gardenex.downloader2.domain.usecase.DownloadGroupUseCase
import com.gardenex.downloader2.domain.usecase.StopDownloadGroupUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

@HiltWorker
class DownloadGroupCoroutineWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    wifiManager: WifiManager,
    workManager: WorkManager,
    notificationManager: BackgroundDownloaderNotificationManager,
    private val downloadGroupUseCase: DownloadGroupUseCase,
    private val dataStorageRepository: DataStorageRepository,
    private val stopDownloadGroupUseCase: StopDownloadGroupUseCase
) : DownloadCoroutineWorker(
    context = context,
    parameters = workerParameters,
    wifiManager = wifiManager,
    workManager = workManager,
    notificationManager = notificationManager
) {

    // The group id is passed to the worker through its input data
    private val groupId by lazy {
        // Throws IllegalArgumentException on first access when the key is absent or holds a
        // non-String value; the lazy delegate parses it only once.
        DownloadGroupId(requireNotNull(inputData.keyValueMap["KEY_PARAM_GROUP_ID_VALUE"] as? String))
    }

    /**
     * Looks up an item of this group whose status is NEW; requireNotNull throws
     * IllegalArgumentException when the repository returns null, so the group must still have a
     * pending item.
     */
    override suspend fun fetchDownloadItem(): DownloadItem {
        return requireNotNull(
            dataStorageRepository.findItemByGroupIdAndStatuses(
                groupId = groupId.value,
                statuses = arrayOf(DownloadStatus.NEW)
            )
        )
    }

    override suspend fun observeItemStates(): Flow<WorkerItemState> {
        // The state flow is built from the group id alone, without fetching an item first.
        return downloadGroupUseCase(groupId.value)
    }

    /**
     * String.hashCode gives the same number for the same group id on every run, so updates reuse
     * one notification; two different group ids can still map to the same number.
     */
    override fun getNotificationId(): Int = groupId.value.hashCode()

    override suspend fun cancelAndCleanUp() {
        stopDownloadGroupUseCase.stopGroup(groupId.value)
    }
}
