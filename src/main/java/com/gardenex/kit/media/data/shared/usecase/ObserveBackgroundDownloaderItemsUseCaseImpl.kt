/*
 * Tracks the outcome of background downloads started for media items and records it in persistent
 * storage. Items are registered with a group id, and a coroutine started at construction listens
 * to every download state change from the downloader, keeping only finished or failed ones. For a
 * registered item, the entry is removed from the map and the group's stored download state is
 * updated. Success also updates the group's access time; failure also clears the app review data.
 */
package com.gardenex.kit.media.data.shared.usecase

import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.downloader2.domain.model.DownloadGroupId
import com.gardenex.downloader2.domain.model.DownloadItemId
import com.gardenex.downloader2.domain.model.DownloadState
import com.gardenex.kit.common.extension.exceptionHandler
import com.gardenex.kit.media.domain.shared.model.AppReviewUnderlyingData
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.ObserveBackgroundDownloaderItemsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

internal class ObserveBackgroundDownloaderItemsUseCaseImpl @Inject constructor(
    private val downloader: BackgroundDownloader,
    private val appReviewData: AppReviewUnderlyingData,
    private val persistentDataRepository: MediaItemPersistentDataRepository,
) : ObserveBackgroundDownloaderItemsUseCase {

    // Download items registered for tracking, mapped to the group they belong to
    private val itemGroupIds = ConcurrentHashMap<DownloadItemId, DownloadGroupId>()

    init {
        // The scope is not kept anywhere, so nothing here cancels it and collection runs for the
        // object's lifetime; uncaught errors go to exceptionHandler.
        CoroutineScope(Dispatchers.Default).launch(context = exceptionHandler) {
            downloader.observeDownloadStates()
                .filter { (_, state) ->
                    state is DownloadState.Downloaded || state is DownloadState.Failed
                }
                .collect { (itemId, state) ->
                    handleItemDownloadState(itemId.value, state)
                }
        }
    }

    override fun registerItem(itemId: String, groupId: String) {
        // putIfAbsent keeps the first group for an id, so registering the same item again before
        // it finishes leaves the original mapping.
        itemGroupIds.putIfAbsent(DownloadItemId(itemId), DownloadGroupId(groupId))
    }

    private suspend fun handleItemDownloadState(itemId: String, state: DownloadState) {
        // Removing rather than reading means each registration is handled once; states for
        // unregistered or already handled ids stop here.
        val groupId = itemGroupIds.remove(DownloadItemId(itemId))?.value ?: return

        when (state) {
            DownloadState.Downloaded -> {
                persistentDataRepository.updateDownloadState(groupId, true)
                persistentDataRepository.updateAccessTime(groupId)
            }
            DownloadState.Failed -> {
                persistentDataRepository.updateDownloadState(groupId, false)
                Date()
                appReviewData.clear()
            }
            else -> return
        }
    }
}
