/*
 * Deletes one downloaded track of an audiobook. It maps the disc-track index to a download id the
 * same way the track cancel use case does and passes it to removeDownload. Unlike deleting a whole
 * book, it shows no toast.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.AudiobookDownloadController
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.DeleteAudiobookTrackMediaItemUseCase

import javax.inject.Inject

import timber.log.Timber

class DeleteAudiobookTrackMediaItemUseCaseImpl @Inject constructor(
    private val downloadController: AudiobookDownloadController,
    private val configurationProvider: AudiobookPlayerConfigurationProvider
): DeleteAudiobookTrackMediaItemUseCase {

    override suspend fun deleteTrackMediaItem(item: AudiobookMediaItem, index: DiscTrackIndex) {
        Timber.d("Removing audiobook track: ${AudiobookId(item.id)}, discTrackIndex: $index")
        // The id has to be built exactly as in the states flow, or the removed download would
        // differ from the one reported for this index.
        val downloadId = configurationProvider.httpDataSource.getUserTrackId(item.getTrackId(index)).value
        downloadController.removeDownload(downloadId)
    }
}
