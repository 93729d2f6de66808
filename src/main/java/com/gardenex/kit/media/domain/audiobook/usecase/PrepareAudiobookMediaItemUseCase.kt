/*
 * Contract for preparing an audiobook media item at a required track and position; the position is
 * a plain Long rather than a Duration.
 */
package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

interface PrepareAudiobookMediaItemUseCase {

    suspend fun prepareMediaItem(
        mediaItem: AudiobookMediaItem,
        targetTrackIndex: DiscTrackIndex,
        targetTrackPosition: Long
    )
}
