package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import kotlinx.coroutines.flow.Flow

/**
 * Use case observing the download state of every track of an audiobook, keyed by track index.
 */
interface AudiobookMediaItemDownloadStatesFlowUseCase {

    operator fun invoke(item: AudiobookMediaItem): Flow<Map<DiscTrackIndex, MediaItemDownloadState>>
}
