package com.gardenex.kit.media.domain.shared.usecase

import com.gardenex.kit.media.domain.shared.model.MediaItem

/**
 * Use case for storing single media item into application.
 */
interface StoreMediaItemUseCase {

    /**
     * userInteraction is true when storing was triggered explicitly by the user.
     */
    suspend fun store(item: MediaItem, userInteraction: Boolean)
}
