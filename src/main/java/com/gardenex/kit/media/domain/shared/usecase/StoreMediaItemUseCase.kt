package com.gardenex.kit.media.domain.shared.usecase

import com.gardenex.kit.media.domain.shared.model.MediaItem

/**
 * Use case for storing single media item into application.
 */
interface StoreMediaItemUseCase {

    /**
     * isDownloaded is the download flag stored with the item.
     */
    suspend fun store(item: MediaItem, isDownloaded: Boolean)
}
