/*
 * Treats an item as downloaded only when no background download is running for its unique id and
 * its file exists. A file that is present while its download is still running therefore yields
 * false.
 */
package com.gardenex.kit.media.data.shared.usecase

import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.kit.media.domain.shared.model.TextMediaItem
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.usecase.IsTextMediaItemDownloadedUseCase

class IsTextMediaItemDownloadedUseCaseImpl(
    private val backgroundDownloader: BackgroundDownloader,
    private val fileStorageRepository: FileStorageRepository
) : IsTextMediaItemDownloadedUseCase {

    // Both checks always run.
    override suspend fun <T : TextMediaItem> isDownloaded(item: T) =
        !backgroundDownloader.isDownloadRunning(item.uniqueId) and fileStorageRepository.exists(item.fileName)
}
