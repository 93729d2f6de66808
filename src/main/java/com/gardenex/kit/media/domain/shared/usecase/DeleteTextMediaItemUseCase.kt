package com.gardenex.kit.media.domain.shared.usecase

import com.gardenex.kit.media.domain.shared.model.TextMediaItem

/**
 * Use case for deleting text media item from application.
 */
interface DeleteTextMediaItemUseCase {

    /**
     * Delete text media item [T] from application.
     * @param item Text media item which will be deleted.
     * @param userInteraction True, if method was invoked explicitly by user interaction. False, if
     * method was invoked by platform handler.
     */
    suspend fun <T : TextMediaItem> deleteItem(item: T, userInteraction: Boolean)
}
