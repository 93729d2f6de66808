/*
 * Contract for cancelling the download of an audiobook media item; the call suspends.
 */
package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

interface CancelDownloadAudiobookMediaItemUseCase {

    suspend fun cancel(item: AudiobookMediaItem)
}
