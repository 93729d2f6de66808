package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

interface GetAudiobookMediaItemUseCase {

    /**
     * The caller picks the expected AudiobookMediaItem subtype through clazz; the result may be
     * null.
     */
    suspend fun <T : AudiobookMediaItem> getMediaItem(clazz: Class<T>, mediaItemId: String): T?
}
