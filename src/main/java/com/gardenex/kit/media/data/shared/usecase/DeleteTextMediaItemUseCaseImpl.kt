/*
 * Removes a downloaded text media item on the IO dispatcher. It drops the item's unique id from
 * the background downloader, then deletes its file by name from storage, and finally records the
 * item as not downloaded in persistent data.
 */
package com.gardenex.kit.media.data.shared.usecase

import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.kit.media.domain.shared.model.TextMediaItem
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.DeleteTextMediaItemUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteTextMediaItemUseCaseImpl(
    private val backgroundDownloader: BackgroundDownloader,
    private val fileStorageRepository: FileStorageRepository,
    private val sampleFileStorageRepository: FileStorageRepository,
    private val persistentDataRepository: MediaItemPersistentDataRepository
) : DeleteTextMediaItemUseCase {

    override suspend fun <T : TextMediaItem> deleteItem(item: T, isSample: Boolean): Unit = withContext(Dispatchers.IO) {
        backgroundDownloader.removeItem(item.uniqueId)
        // The copy in sample storage is deleted for every item, while the copy in main storage is
        // deleted only when isSample is false.
        sampleFileStorageRepository.deleteFile(item.fileName)
        if (!isSample) {
            fileStorageRepository.deleteFile(item.fileName)
        }
        persistentDataRepository.updateDownloadState(item.uniqueId, false)
    }
}
