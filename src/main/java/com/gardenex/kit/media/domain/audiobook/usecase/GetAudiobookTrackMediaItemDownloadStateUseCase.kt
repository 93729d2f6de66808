/*
 * Contract for reading the download state of one track, addressed by a DiscTrackIndex within an
 * audiobook media item; it returns a single state once rather than a flow.
 */
package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState

interface GetAudiobookTrackMediaItemDownloadStateUseCase {

    suspend fun getTrackDownloadState(
        mediaItem: AudiobookMediaItem,
        trackIndex: DiscTrackIndex
    ): MediaItemDownloadState
}
