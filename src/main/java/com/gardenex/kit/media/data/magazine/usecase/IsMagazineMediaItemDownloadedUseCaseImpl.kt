package com.gardenex.kit.media.data.magazine.usecase

import com.gardenex.kit.media.data.shared.usecase.IsTextMediaItemDownloadedUseCaseImpl
import com.gardenex.kit.media.domain.magazine.model.MagazineDataMediaItem
import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem
import com.gardenex.kit.media.domain.magazine.usecase.IsMagazineMediaItemDownloadedUseCase
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository

/**
 * Implementation of the [IsMagazineMediaItemDownloadedUseCase] to check whether the full version of
 * a magazine media item has been successfully downloaded and stored locally.
 *
 * @param persistentDataRepository Persistent repository for retrieving data about downloaded media items.
 * @param isTextMediaItemDownloadedUseCase A generic use case to check whether the base text media item
 *      has been downloaded and is available locally.
 */
class IsMagazineMediaItemDownloadedUseCaseImpl(
    private val persistentDataRepository: MediaItemPersistentDataRepository,
    private val isTextMediaItemDownloadedUseCase: IsTextMediaItemDownloadedUseCaseImpl
) : IsMagazineMediaItemDownloadedUseCase {

    /**
     * Checks whether a specific magazine media item is fully downloaded, including its related text media.
     *
     * This is determined by:
     * - Verifying that the magazine [MagazineDataMediaItem] was downloaded by checking its timestamp.
     * - Verifying that the base text media is also downloaded by delegating
     *   to the [isTextMediaItemDownloadedUseCase].
     *
     * Only if both conditions are met, the media item is considered fully downloaded.
     *
     * @param T The subtype of [MagazineMediaItem] to check.
     * @param mediaItem The media item to check.
     * @return `true` if the item is fully downloaded, `false` otherwise.
     */
    override suspend fun <T : MagazineMediaItem> isDownloaded(mediaItem: T): Boolean {
        // Check if the full magazine media has been downloaded
        var isDownloaded = (persistentDataRepository
            .getItemById(MagazineDataMediaItem::class.java, mediaItem.uniqueId)
            ?.timestamp) != null

        // Also ensure related text media is downloaded (always queried)
        isDownloaded = isTextMediaItemDownloadedUseCase.isDownloaded(mediaItem) && isDownloaded

        // The text check sits left of the && so it is always queried, even when no
        // MagazineDataMediaItem record exists; swapping the operands would skip it. A stored
        // record whose timestamp is null counts as not downloaded, and true needs both the record
        // timestamp and the text media.
        return isDownloaded
    }
}
