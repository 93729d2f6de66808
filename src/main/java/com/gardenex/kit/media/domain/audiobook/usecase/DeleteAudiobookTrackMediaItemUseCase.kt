package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

/**
 * Use case deleting the downloaded file of a single audiobook track.
 */
interface DeleteAudiobookTrackMediaItemUseCase {

    suspend fun deleteTrackMediaItem(mediaItem: AudiobookMediaItem, trackIndex: DiscTrackIndex)
}
