package com.gardenex.kit.media.domain.shared.usecase

import com.gardenex.kit.media.domain.shared.model.MediaItem
import kotlinx.coroutines.flow.Flow

/**
 * Use case for observing changes of stored media items of one type.
 */
interface MediaItemDataUpdateEventUseCase {

    /**
     * Emits Unit whenever stored items of [type] change.
     */
    operator fun <T : MediaItem> invoke(type: Class<T>): Flow<Unit>
}
