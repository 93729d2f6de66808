/*
 * Collapses the per-track download states of an audiobook into one state for the whole book. Each
 * map emitted by the injected states use case yields one reduced value. The when branches are
 * tried in order, so precedence is all downloaded, then downloading, then waiting, then failed,
 * then not downloaded.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.AudiobookMediaItemDownloadStateFlowUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.AudiobookMediaItemDownloadStatesFlowUseCase
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AudiobookMediaItemDownloadStateFlowUseCaseImpl @Inject constructor(
    private val audiobookMediaItemDownloadStatesFlowUseCase: AudiobookMediaItemDownloadStatesFlowUseCase
) : AudiobookMediaItemDownloadStateFlowUseCase {

    override fun invoke(item: AudiobookMediaItem): Flow<MediaItemDownloadState> {
        // Reduces the per-track states to a single state for the whole audiobook
        return audiobookMediaItemDownloadStatesFlowUseCase(item).map { states ->
            if (states.isEmpty()) {
                return@map MediaItemDownloadState.NotDownloaded
            }

            when {
                states.values.all { it is MediaItemDownloadState.Downloaded } ->
                    MediaItemDownloadState.Downloaded.Full
                // The first Downloading state found is returned as it is, not a fixed value. For
                // example, {1: Downloaded, 2: Failed, 3: Downloading} yields track 3's own state.
                states.values.any { it is MediaItemDownloadState.Downloading } ->
                    states.values.first { it is MediaItemDownloadState.Downloading }
                states.values.any { it is MediaItemDownloadState.Waiting } ->
                    MediaItemDownloadState.Waiting
                // Failed is chosen only when no track is downloading or waiting, and a mix of
                // Downloaded and NotDownloaded tracks falls to the else branch.
                states.values.any { it is MediaItemDownloadState.Failed } ->
                    MediaItemDownloadState.Failed
                else -> MediaItemDownloadState.NotDownloaded
            }
        }
    }
}
