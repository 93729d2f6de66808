/*
 * Contract for starting the download of a single track, chosen by DiscTrackIndex within an
 * audiobook media item.
 */
package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

interface StartDownloadAudiobookTrackMediaItemUseCase {

    suspend fun startDownloadTrackMediaItem(
        mediaItem: AudiobookMediaItem,
        trackIndex: DiscTrackIndex
    )
}
