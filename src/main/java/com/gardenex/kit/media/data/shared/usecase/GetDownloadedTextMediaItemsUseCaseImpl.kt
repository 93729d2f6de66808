/*
 * On the IO dispatcher, loads the stored items of a type, refreshes each one's downloaded flag
 * from whether its file exists, and keeps only the flagged ones.
 */
package com.gardenex.kit.media.data.shared.usecase

import com.gardenex.kit.media.domain.shared.model.TextMediaItem
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.GetDownloadedTextMediaItemsUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDownloadedTextMediaItemsUseCaseImpl(
    private val fileStorageRepository: FileStorageRepository,
    private val persistentDataRepository: MediaItemPersistentDataRepository
) : GetDownloadedTextMediaItemsUseCase {

    override suspend fun <T: TextMediaItem> invoke(type: Class<T>) = withContext(Dispatchers.IO) {
        persistentDataRepository.getItems(type, false)
            .map { item ->
                item.setDownloaded(
                    fileStorageRepository.exists(item.fileName),
                    item.dataModifiedTime
                )
                // The return value of setDownloaded is not used, and the same instance is passed
                // on, so the filter sees whatever that call set; with three stored items and one
                // file present, the result holds one item.
                item
            }
            .filter { it.isDownloaded }
    }
}
