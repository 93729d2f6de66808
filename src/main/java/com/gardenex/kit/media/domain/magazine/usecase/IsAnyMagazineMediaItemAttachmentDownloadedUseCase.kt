package com.gardenex.kit.media.domain.magazine.usecase

import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem

/**
 * Use case checking whether any attachment of a magazine is downloaded.
 */
interface IsAnyMagazineMediaItemAttachmentDownloadedUseCase {

    suspend operator fun <T : MagazineMediaItem> invoke(item: T): Boolean
}
