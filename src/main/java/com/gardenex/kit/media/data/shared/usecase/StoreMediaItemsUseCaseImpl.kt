/*
 * Records a batch of media items as accessed by passing each item's downloaded flag to the
 * persistent repository with one shared timestamp, off the main thread.
 */
package com.gardenex.kit.media.data.shared.usecase

import com.gardenex.kit.media.domain.shared.model.MediaItem
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemsUseCase
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoreMediaItemsUseCaseImpl @Inject constructor(
    private val persistentDataRepository: MediaItemPersistentDataRepository,
) : StoreMediaItemsUseCase {

    override suspend operator fun invoke(mediaItems: List<MediaItem>) {
        withContext(Dispatchers.IO) {
            // associateWith keys the map by item, so equal items collapse into one entry, and one
            // Date covers the whole batch.
            persistentDataRepository.updateAccessTimes(
                mediaItems.associateWith { it.isDownloaded }, Date()
            )
        }
    }
}
