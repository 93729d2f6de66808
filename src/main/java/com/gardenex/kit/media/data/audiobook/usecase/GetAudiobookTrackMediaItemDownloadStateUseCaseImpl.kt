/*
 * Reports the download state of a single track of an audiobook media item. The item's track id for
 * the given disc and track index is turned into a per-user track key through the configured HTTP
 * data source. That key is looked up in the download controller, and the controller's state is
 * mapped to the shared MediaItemDownloadState type.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.AudiobookDownloadController
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.GetAudiobookTrackMediaItemDownloadStateUseCase
import com.gardenex.kit.media.domain.shared.mapAudiobookTrackState
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState

import javax.inject.Inject

internal class GetAudiobookTrackMediaItemDownloadStateUseCaseImpl @Inject constructor(
    private val downloadController: AudiobookDownloadController,
    private val configurationProvider: AudiobookPlayerConfigurationProvider
) : GetAudiobookTrackMediaItemDownloadStateUseCase {

    override suspend fun getTrackDownloadState(item: AudiobookMediaItem, trackIndex: DiscTrackIndex): MediaItemDownloadState {
        // The value is unwrapped so the download controller gets the plain key.
        val trackKey = configurationProvider.httpDataSource.getUserTrackId(item.getTrackId(trackIndex)).value
        return downloadController.getTrackDownloadState(trackKey).mapAudiobookTrackState()
    }
}
