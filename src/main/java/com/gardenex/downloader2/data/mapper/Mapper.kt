package com.gardenex.downloader2.data.mapper

import com.gardenex.downloader2.data.model.DownloadItem
import com.gardenex.downloader2.data.registry.model.DownloadItemEntity
import com.gardenex.downloader2.data.registry.model.DownloadStatus
import com.gardenex.downloader2.domain.model.DownloadState

/**
 * Maps the stored download row to [DownloadItem], with its status turned into [DownloadState].
 */
internal fun DownloadItemEntity.toDownloadItem(): DownloadItem = DownloadItem(
    id = id,
    groupId = groupId,
    url = url,
    label = label,
    storagePath = storagePath,
    state = status.toDownloadState(),
    totalSize = totalSize,
    deepLink = deepLink,
)

/**
 * A stored status carries no progress, so a running download maps to zero percent.
 */
internal fun DownloadStatus.toDownloadState(): DownloadState = when (this) {
    DownloadStatus.NEW -> DownloadState.Waiting
    DownloadStatus.DOWNLOADING -> DownloadState.Downloading()
    DownloadStatus.DOWNLOADED -> DownloadState.Downloaded
    DownloadStatus.FAILED -> DownloadState.Failed
}
