package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

/**
 * Use case cancelling the download of a single audiobook track.
 */
interface CancelDownloadAudiobookTrackMediaItemUseCase {

    suspend fun cancelDownloadTrackMediaItem(mediaItem: AudiobookMediaItem, trackIndex: DiscTrackIndex)
}
