package com.gardenex.kit.media.domain.shared.usecase

import com.gardenex.kit.media.domain.shared.model.TextMediaItem

/**
 * Use case for retrieving text media item from repository.
 */
interface GetTextMediaItemUseCase {

    /**
     * Stored item of [type] with [id], or null when there is none.
     */
    suspend fun <T : TextMediaItem> getItem(type: Class<T>, id: String): T?
}
