package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import kotlinx.coroutines.flow.Flow

interface AudiobookMediaItemDownloadStateFlowUseCase {

    /**
     * Download state of the whole audiobook, reduced from the states of its tracks.
     */
    operator fun invoke(item: AudiobookMediaItem): Flow<MediaItemDownloadState>
}
