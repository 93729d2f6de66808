/*
 * Stores a media item with its downloaded flag through the persistent repository, switching to the
 * IO dispatcher so the write does not run on the caller's dispatcher.
 */
package com.gardenex.kit.media.data.shared.usecase

import com.gardenex.kit.media.domain.shared.model.MediaItem
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

internal class StoreMediaItemUseCaseImpl @Inject constructor(
    private val persistentDataRepository: MediaItemPersistentDataRepository,
) : StoreMediaItemUseCase {

    override suspend fun store(item: MediaItem, isDownloaded: Boolean) {
        withContext(Dispatchers.IO) {
            persistentDataRepository.storeItem(item, isDownloaded)
        }
    }
}
