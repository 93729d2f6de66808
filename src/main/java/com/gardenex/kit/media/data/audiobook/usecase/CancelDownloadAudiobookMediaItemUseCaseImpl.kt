/*
 * Cancels the download of a whole audiobook by logging the request and passing the item's id to
 * the download controller.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.domain.AudiobookDownloadController
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.CancelDownloadAudiobookMediaItemUseCase

import javax.inject.Inject

import timber.log.Timber

class CancelDownloadAudiobookMediaItemUseCaseImpl @Inject constructor(
    private val downloadController: AudiobookDownloadController
): CancelDownloadAudiobookMediaItemUseCase {

    override suspend fun cancel(item: AudiobookMediaItem) {
        Timber.d("Cancelling download: ${AudiobookId(item.id)}")
        // The cancel works on the audiobook id, so it covers the whole book rather than a single
        // track.
        downloadController.cancelDownload(item.id)
    }
}
