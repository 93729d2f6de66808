package com.gardenex.downloader2.domain

import com.gardenex.downloader2.domain.model.DownloadItemId
import com.gardenex.downloader2.domain.model.DownloadState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface for downloading files in background.
 */
interface BackgroundDownloader {

    /**
     * Gets shared flow with download states for particular download items.
     *
     * @see DownloadItemId
     * @see DownloadState
     */
    suspend fun observeDownloadStates(): SharedFlow<Pair<DownloadItemId, DownloadState>>

    /**
     * Observes the download state of one item; null while none is known.
     */
    suspend fun observeDownloadState(itemId: String): StateFlow<DownloadState?>

    /**
     * Cancels downloading that is currently running after explicit user cancellation.
     */
    suspend fun cancelDownload(itemId: String)

    /**
     * Enqueues downloading of item in background.
     */
    suspend fun enqueueDownload(itemId: String, url: String, title: String, path: String, deepLink: String?, groupId: String)

    /**
     * Checks whether particular file is currently being downloaded.
     */
    suspend fun isDownloadRunning(itemId: String): Boolean

    /**
     * Takes a plain String ID, while observed states are keyed by [DownloadItemId], so callers
     * must use its `value` to match removed items against emitted states.
     */
    suspend fun removeItem(itemId: String)
}
