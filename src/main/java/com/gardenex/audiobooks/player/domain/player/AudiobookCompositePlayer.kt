package com.gardenex.audiobooks.player.domain.player

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration

/**
 * Audiobook player interface built on top of [Player].
 */
interface AudiobookCompositePlayer : Player {

    // ----------------------------------------------------------------------------------
    // Player
    // ----------------------------------------------------------------------------------

    /**
     * See [MediaItem.mediaId].
     */
    val audiobookId: String?

    /**
     * See [MediaItem.mediaMetadata.title].
     */
    val audiobookTitle: String?

    /**
     * See [MediaItem.mediaMetadata.durationMs].
     */
    val audiobookDuration: Duration

    /**
     * Returns track offset - progress of tracks before current time.
     */
    val currentTrackOffset: Duration

    /**
     * Returns media item of first track i.e., cover.
     */
    val audiobookCoverItem: MediaItem?

    /**
     * See [MediaItem.mediaMetadata.artworkUri].
     */
    val audiobookCoverUrl: String?

    /**
     * Observe the current track progress emitting event every [interval] in milliseconds.
     */
    fun observeTrackProgress(interval: Long, activeOnly: Boolean): Flow<Duration>

    /**
     * Returns media item of next track.
     */
    val nextTrackItem: MediaItem?

    /**
     * Observe the countdown to the end of current time per track emitting event every [interval]
     * in milliseconds.
     *
     * @param interval the progress interval in milliseconds
     * @param activeOnly if true then update is posted only when player is in playing state
     */
    fun observeCountdown(interval: Long, activeOnly: Boolean): Flow<Duration>
}
