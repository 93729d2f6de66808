package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

interface GetAudiobookMediaItemUseCase {

    /**
     * The caller picks the expected AudiobookMediaItem subtype through ofClass; the result may be
     * null.
     */
    suspend fun <T : AudiobookMediaItem> getMediaItem(ofClass: Class<T>, resourceId: String): T?
}
