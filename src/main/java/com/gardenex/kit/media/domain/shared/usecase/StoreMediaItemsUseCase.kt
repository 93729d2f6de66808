package com.gardenex.kit.media.domain.shared.usecase

import com.gardenex.kit.media.domain.shared.model.MediaItem

/**
 * Use case for storing multiple media items into application.
 */
interface StoreMediaItemsUseCase {

    suspend operator fun invoke(mediaItems: List<MediaItem>)
}
