/*
 * Answers whether at least one attachment of a magazine is downloaded as either a sample or a full
 * issue. It reloads the stored record by uniqueId and tests each attachment in turn. An attachment
 * whose background download is still running does not count. Otherwise it counts if either
 * injected downloaded check reports true.
 */
package com.gardenex.kit.media.data.magazine.usecase

import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.kit.media.di.IsFullMagazineDownloadedUseCase
import com.gardenex.kit.media.di.IsSampleMagazineDownloadedUseCase
import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem
import com.gardenex.kit.media.domain.magazine.usecase.IsAnyMagazineMediaItemAttachmentDownloadedUseCase
import com.gardenex.kit.media.domain.magazine.usecase.IsMagazineMediaItemDownloadedUseCase
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import javax.inject.Inject

class IsAnyMagazineMediaItemAttachmentDownloadedUseCaseImpl @Inject constructor(
        @IsFullMagazineDownloadedUseCase private val isMagazineDownloadedUseCase: IsMagazineMediaItemDownloadedUseCase,
        @IsSampleMagazineDownloadedUseCase private val isSampleMagazineDownloadedUseCase: IsMagazineMediaItemDownloadedUseCase,
        private val backgroundDownloader: BackgroundDownloader,
        private val persistentDataRepository: MediaItemPersistentDataRepository,
) : IsAnyMagazineMediaItemAttachmentDownloadedUseCase
{
    override suspend operator fun <T : MagazineMediaItem> invoke(item: T): Boolean {

        // A magazine with no stored record is treated as having nothing downloaded.
        val mediaItem = persistentDataRepository.getItemById(MagazineMediaItem::class.java, item.uniqueId) ?: return false

        return mediaItem.attachments?.any { childItem ->

            val itemUniqueId = childItem.uniqueId
            val isItemBeingDownloaded = backgroundDownloader.isDownloadRunning(itemUniqueId)
            // An attachment still downloading is reported as not downloaded, whatever the two
            // checks below would say, and those checks are not called for it.
            if (isItemBeingDownloaded) return@any false

            val isSampleMagazineDownloaded = isSampleMagazineDownloadedUseCase.isDownloaded(childItem)
            val isFullMagazineDownloaded = isMagazineDownloadedUseCase.isDownloaded(childItem)

            // Both checks run before the OR. any stops at the first attachment that returns true.
            isSampleMagazineDownloaded || isFullMagazineDownloaded

        } ?: false
    }
}
