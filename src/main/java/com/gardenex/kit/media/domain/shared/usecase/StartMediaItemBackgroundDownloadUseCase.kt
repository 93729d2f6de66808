package com.gardenex.kit.media.domain.shared.usecase

import com.gardenex.kit.media.domain.shared.model.MediaItem

interface StartMediaItemBackgroundDownloadUseCase {

    /**
     * version is optional, and notificationTitle defaults to the item's own title.
     */
    suspend fun startDownload(
        item: MediaItem,
        destFilePath: String,
        version: Long? = null,
        notificationTitle: String = item.title
    )
}
