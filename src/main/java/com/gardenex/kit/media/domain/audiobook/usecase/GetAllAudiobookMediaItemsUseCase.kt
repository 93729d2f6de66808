package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

/**
 * Use case listing every stored audiobook media item of [T], each with its download flag set.
 */
interface GetAllAudiobookMediaItemsUseCase {

    suspend fun <T : AudiobookMediaItem> getAllAudiobookMediaItems(classType: Class<T>): List<T>
}
