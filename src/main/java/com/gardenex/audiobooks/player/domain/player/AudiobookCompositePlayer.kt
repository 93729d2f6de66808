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
     * The current item's disc-track id: its media id up to the separator.
     */
    val currentTrackId: String?

    /**
     * The position in the current track.
     */
    val currentTrackPosition: Duration

    /**
     * Returns the time left in the current track.
     */
    val currentTrackTimeLeft: Duration

    /**
     * Returns media item of previous track.
     */
    val previousTrackItem: MediaItem?

    /**
     * See [MediaItem.mediaId] of the current item.
     */
    val currentMediaId: String?

    /**
     * Observe the time left in the current track emitting event every [interval] in milliseconds.
     */
    fun observeTrackTimeLeft(interval: Long, activeOnly: Boolean): Flow<Duration>

    /**
     * Returns media item of next track.
     */
    val nextTrackItem: MediaItem?

    /**
     * Observe the position in the current track emitting event every [interval] in milliseconds.
     *
     * @param interval the progress interval in milliseconds
     * @param activeOnly if true then update is posted only when player is in playing state
     */
    fun observeTrackPosition(interval: Long, activeOnly: Boolean): Flow<Duration>
}
