package com.gardenex.kit.media.domain.shared.usecase

import com.gardenex.kit.media.domain.shared.model.MediaItem

interface StartMediaItemBackgroundDownloadUseCase {

    /**
     * playTime is optional, and notificationTitle defaults to the item's own title.
     */
    suspend fun startDownload(
        item: MediaItem,
        url: String,
        playTime: Long? = null,
        notificationTitle: String = item.title
    )
}
