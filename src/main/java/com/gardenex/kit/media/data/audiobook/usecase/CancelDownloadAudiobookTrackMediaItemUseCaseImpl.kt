/*
 * Cancels the download of one track of an audiobook. The disc-track index becomes the item's track
 * id, then a user track id through the configuration provider's HTTP data source. That value goes
 * to the download controller's removeDownload.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.AudiobookDownloadController
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.CancelDownloadAudiobookTrackMediaItemUseCase

import javax.inject.Inject

import timber.log.Timber

class CancelDownloadAudiobookTrackMediaItemUseCaseImpl @Inject constructor(
    private val downloadController: AudiobookDownloadController,
    private val configurationProvider: AudiobookPlayerConfigurationProvider
): CancelDownloadAudiobookTrackMediaItemUseCase {

    override suspend fun cancelDownloadTrackMediaItem(item: AudiobookMediaItem, index: DiscTrackIndex) {
        Timber.d("Cancelling track download: ${AudiobookId(item.id)}, discTrackIndex: $index")
        // This is the same index-to-id conversion the states flow uses, so it targets the id the
        // controller observes for this track.
        val downloadId = configurationProvider.httpDataSource.getUserTrackId(item.getTrackId(index)).value
        downloadController.removeDownload(downloadId)
    }
}
