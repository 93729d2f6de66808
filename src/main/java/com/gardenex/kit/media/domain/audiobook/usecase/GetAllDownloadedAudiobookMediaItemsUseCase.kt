package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

/**
 * Use case listing the stored audiobook media items of [T] that have downloaded tracks.
 */
interface GetAllDownloadedAudiobookMediaItemsUseCase {

    suspend fun <T : AudiobookMediaItem> getAllDownloadedAudiobookMediaItems(classType: Class<T>): List<T>
}
