/*
 * Streams the download state of each track of an audiobook, keyed by disc-track index. For every
 * index it derives a download id through the configuration provider's HTTP data source and passes
 * the resulting map to the controller's observation. Each emitted controller state is then
 * converted into a MediaItemDownloadState.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.model.TrackDownloadId
import com.gardenex.audiobooks.player.domain.AudiobookDownloadController
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.AudiobookMediaItemDownloadStatesFlowUseCase
import com.gardenex.kit.media.domain.shared.mapAudiobookTrackState
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AudiobookMediaItemDownloadStatesFlowUseCaseImpl @Inject constructor(
    private val downloadController: AudiobookDownloadController,
    private val configurationProvider: AudiobookPlayerConfigurationProvider
) : AudiobookMediaItemDownloadStatesFlowUseCase {

    override fun invoke(item: AudiobookMediaItem): Flow<Map<DiscTrackIndex, MediaItemDownloadState>> {
        return downloadController.observeAudiobookDownloads(
            audiobookId = item.id,
            trackDownloadIds = item.discTrackIndexList.associateBy {
                // associateBy makes this id the key and the index the value, so two indexes that
                // resolve to the same user track id keep only the last index.
                val downloadId = configurationProvider.httpDataSource.getUserTrackId(item.getTrackId(it)).value
                TrackDownloadId(downloadId)
            }
        ).map { states ->
            states.map { (index, state) -> index to state.mapAudiobookTrackState() }.toMap()
        }
    }
}
