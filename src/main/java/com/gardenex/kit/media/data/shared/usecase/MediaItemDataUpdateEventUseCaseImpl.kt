/*
 * Passes the repository's onDataChanged flow for a media item type straight through as Flow<Unit>,
 * with no dispatcher switch or mapping, and its constructor is marked for javax.inject.
 */
package com.gardenex.kit.media.data.shared.usecase

import com.gardenex.kit.media.domain.shared.model.MediaItem
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class MediaItemDataUpdateEventUseCaseImpl @Inject constructor(
    private val persistentDataRepository: MediaItemPersistentDataRepository
) : MediaItemDataUpdateEventUseCase {

    override fun <T: MediaItem> invoke(type: Class<T>): Flow<Unit> = persistentDataRepository.onDataChanged(type)
}
