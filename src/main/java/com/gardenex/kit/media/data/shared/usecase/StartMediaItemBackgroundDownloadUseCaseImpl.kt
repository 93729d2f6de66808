/*
 * Starts a background download for a media item and registers it with the tracker that records the
 * outcome. The URL comes from the provider for the requested version. The item's unique id is
 * passed as both the first and last enqueue arguments.
 */
package com.gardenex.kit.media.data.shared.usecase

import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.kit.media.domain.shared.model.MediaItem
import com.gardenex.kit.media.domain.shared.provider.MediaItemFileUrlProvider
import com.gardenex.kit.media.domain.shared.usecase.ObserveBackgroundDownloaderItemsUseCase
import com.gardenex.kit.media.domain.shared.usecase.StartMediaItemBackgroundDownloadUseCase
import timber.log.Timber

internal class StartMediaItemBackgroundDownloadUseCaseImpl(
    private val downloader: BackgroundDownloader,
    private val fileUrlProvider: MediaItemFileUrlProvider<MediaItem>,
    private val observeItemsUseCase: ObserveBackgroundDownloaderItemsUseCase,
) : StartMediaItemBackgroundDownloadUseCase {

    override suspend fun startDownload(item: MediaItem, destFilePath: String, version: Long?, notificationTitle: String) {
        // Without a URL for this item and version, nothing is enqueued or registered.
        val fileUrl = fileUrlProvider.provideFileUrl(item, version) ?: return
        val itemId = item.uniqueId

        Timber.d("Downloading media item id: $itemId")

        downloader.enqueueDownload(itemId, fileUrl, notificationTitle, destFilePath, item.deepLink, itemId)
        // The item id is registered as its own group, so when the download finishes the tracker
        // updates persistent data keyed by the item's unique id.
        observeItemsUseCase.registerItem(itemId, itemId)
    }
}
