/*
 * Keeps one cached state flow per download item, seeded lazily from stored item data and the
 * file's presence, and broadcasts each update as an item/state pair on a shared event stream.
 * observeState and updateState both go through stateFlowForItemId, so the first call for an item
 * triggers the repository lookup.
 */
package com.gardenex.downloader2.data.mediator

import com.gardenex.downloader2.data.registry.model.DownloadStatus
import com.gardenex.downloader2.domain.mediator.DownloadStateMediator
import com.gardenex.downloader2.domain.model.DownloadItemId
import com.gardenex.downloader2.domain.model.DownloadState
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import com.gardenex.downloader2.domain.repository.FileStorageRepository
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Implementation of [DownloadStateMediator] mediating download state changes
 * based on [MutableStateFlow].
 *
 * @property dataStorageRepository used to read the current download state
 * @property fileStorageRepository used to read the current download state
 */
class DownloadStateMediatorImpl @Inject constructor(

    private val dataStorageRepository: DataStorageRepository,
    private val fileStorageRepository: FileStorageRepository

) : DownloadStateMediator {

    private val stateEvents = MutableSharedFlow<Pair<DownloadItemId, DownloadState>>()
    /**
     * Entries are never removed here, so each item id keeps one flow for the life of this object.
     */
    private val stateFlows = ConcurrentHashMap<DownloadItemId, MutableStateFlow<DownloadState>>()

    override val events: SharedFlow<Pair<DownloadItemId, DownloadState>> = stateEvents

    override suspend fun observeState(itemId: String): StateFlow<DownloadState> {
        return stateFlowForItemId(itemId)
    }

    /**
     * Even when this is the first call for an item, the stored default is looked up and then
     * overwritten. The cached flow is set before the emit, so observers of observeState see the
     * value even if emit suspends.
     */
    override suspend fun updateState(itemId: String, state: DownloadState) {
        stateFlowForItemId(itemId).value = state
        stateEvents.emit(DownloadItemId(itemId) to state)
    }

    private suspend fun getDefaultDownloadState(itemId: String): DownloadState {
        // Passing every DownloadStatus value means a stored item of any status counts; no match
        // yields NotDownloaded.
        val item = dataStorageRepository.findItemByIdAndStatuses(itemId, DownloadStatus.values())
        item ?: return DownloadState.NotDownloaded

        return when (item.state) {
            DownloadState.Downloaded -> {
                // A downloaded item only counts as downloaded while its file still exists
                return if (fileStorageRepository.fileExists(item.storagePath)) DownloadState.Downloaded
                else DownloadState.NotDownloaded
            }
            else -> item.state
        }
    }

    private suspend fun stateFlowForItemId(itemId: String): MutableStateFlow<DownloadState> {
        val downloadItemId = DownloadItemId(itemId)
        return stateFlows[downloadItemId] ?: run {
            val downloadState = getDefaultDownloadState(itemId)
            val stateFlow = MutableStateFlow(downloadState)
            // Two concurrent first calls may both build a flow; putIfAbsent keeps the one stored
            // first and returns it, so all callers share one flow.
            stateFlows.putIfAbsent(downloadItemId, stateFlow) ?: stateFlow
        }
    }
}
