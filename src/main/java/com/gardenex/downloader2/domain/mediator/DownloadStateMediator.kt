package com.gardenex.downloader2.domain.mediator

import com.gardenex.downloader2.domain.model.DownloadItemId
import com.gardenex.downloader2.domain.model.DownloadState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface responsible for mediating download states of download items.
 */
interface DownloadStateMediator {

    /**
     * Gets the download state for particular download item.
     *
     * @see DownloadItemId
     * @see DownloadState
     */
    suspend fun observeState(itemId: String): StateFlow<DownloadState?>

    /**
     * Gets all download events.
     */
    val events: SharedFlow<Pair<DownloadItemId, DownloadState>>

    /**
     * Emits download state of particular item to all of its collectors.
     */
    suspend fun updateState(itemId: String, state: DownloadState)
}
