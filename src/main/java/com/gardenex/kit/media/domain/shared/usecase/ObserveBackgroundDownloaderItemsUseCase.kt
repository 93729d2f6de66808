package com.gardenex.kit.media.domain.shared.usecase

/**
 * Use case tracking background downloads of media items, so that the stored download state of an
 * item follows the end of its download.
 */
interface ObserveBackgroundDownloaderItemsUseCase {

    /**
     * Registers the download item [itemId] as part of the media item [groupId].
     */
    fun registerItem(itemId: String, groupId: String)
}
