/*
 * Fetches one text media item by type and id on the IO dispatcher, returning null when the
 * repository has none. It also re-checks the stored download flag against file storage.
 */
package com.gardenex.kit.media.data.shared.usecase

import com.gardenex.kit.media.domain.shared.model.TextMediaItem
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.GetTextMediaItemUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetTextMediaItemUseCaseImpl(
    private val persistentDataRepository : MediaItemPersistentDataRepository,
    private val fileStorageRepository : FileStorageRepository
) : GetTextMediaItemUseCase {

    override suspend fun <T: TextMediaItem> getItem(type: Class<T>, id: String) = withContext(Dispatchers.IO) {
        (persistentDataRepository.getItemById(type, id))?.apply {
            // Only items stored as downloaded are re-checked, and the others are returned as
            // stored without touching file storage.
            if (isDownloaded) {
                setDownloaded(
                    fileStorageRepository.exists(fileName),
                    dataModifiedTime
                )
            }
        }
    }
}
