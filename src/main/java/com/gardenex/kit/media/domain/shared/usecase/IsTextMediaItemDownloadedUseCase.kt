package com.gardenex.kit.media.domain.shared.usecase

import com.gardenex.kit.media.domain.shared.model.TextMediaItem

/**
 * Use case for getting text media item download state.
 */
interface IsTextMediaItemDownloadedUseCase {

    /**
     * Check if text media item [T] is downloaded.
     * @return TRUE if media item is downloaded.
     */
    suspend fun <T: TextMediaItem> isDownloaded(item: T): Boolean
}
