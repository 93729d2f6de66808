/*
 * Contract for playing an audiobook media item through one suspending call.
 */
package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import kotlin.time.Duration

interface PlayAudiobookMediaItemUseCase {

    /**
     * By default the track is unset, the position is zero and playback starts automatically; both
     * preset arguments accept null.
     */
    suspend fun playMediaItem(
        mediaItem: AudiobookMediaItem,
        preselectedTrackIndex: DiscTrackIndex? = null,
        preselectedPosition: Duration? = Duration.ZERO,
        autoPlay: Boolean = true
    )
}
