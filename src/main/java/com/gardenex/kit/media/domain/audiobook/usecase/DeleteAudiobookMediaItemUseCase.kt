/*
 * Contract for deleting an audiobook media item through a suspending call.
 */
package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

interface DeleteAudiobookMediaItemUseCase {

    suspend fun deleteMediaItem(mediaItem: AudiobookMediaItem)
}
