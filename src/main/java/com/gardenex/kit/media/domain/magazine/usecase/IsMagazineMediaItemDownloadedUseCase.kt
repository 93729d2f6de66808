/*
 * Checks whether a magazine media item, of any subtype, is downloaded.
 */
package com.gardenex.kit.media.domain.magazine.usecase

import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem

interface IsMagazineMediaItemDownloadedUseCase {

    suspend fun <TMediaItem : MagazineMediaItem> isDownloaded(item: TMediaItem): Boolean

}
