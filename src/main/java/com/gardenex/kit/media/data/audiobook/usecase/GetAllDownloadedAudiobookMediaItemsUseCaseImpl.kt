/*
 * Narrows the full list of audiobook media items to those flagged as downloaded, relying on the
 * delegate use case to have set that flag from the download repository.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.GetAllAudiobookMediaItemsUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.GetAllDownloadedAudiobookMediaItemsUseCase

import javax.inject.Inject

internal class GetAllDownloadedAudiobookMediaItemsUseCaseImpl @Inject constructor(
    private val getAllAudiobookMediaItemsUseCase: GetAllAudiobookMediaItemsUseCase
) : GetAllDownloadedAudiobookMediaItemsUseCase {

    /**
     * The delegate's order is kept, and an empty list means no cached item of this type has any
     * downloaded track.
     */
    override suspend fun <T : AudiobookMediaItem> getAllDownloadedAudiobookMediaItems(classType: Class<T>): List<T> {
        return getAllAudiobookMediaItemsUseCase.getAllAudiobookMediaItems(classType)
            .filter { it.isDownloaded }
    }
}
