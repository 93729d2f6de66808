/*
 * Extends the playback-state listener with callbacks for media item transitions and playlist
 * changes. Transitions are flagged as automatic or not. A playlist change is reported only when
 * the player's audiobook id differs from the last one seen, so edits within the same book stay
 * silent.
 */
package com.gardenex.audiobooks.player.data.adapter

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.domain.player.AudiobookCompositePlayer

class AudiobookPlayerEventsListenerAdapter(
    onPlaybackStateChanged: (playbackState: AudiobookPlayerPlaybackState) -> Unit = {},
    private val player: AudiobookCompositePlayer,
    private val onPlaylistChanged: (audiobookId: AudiobookId?) -> Unit = {},
    private val onMediaItemChanged: (mediaItem: MediaItem?, isAutomaticTransition: Boolean) -> Unit = { _, _ -> },
) : AudiobookPlayerPlaybackStateListenerAdapter(
    onPlaybackStateChanged = onPlaybackStateChanged
) {

    // Seeded from the player, so a listener attached mid-book does not report that book again;
    // null means no audiobook.
    private var lastAudiobookId: String? = player.audiobookId

    /*
     * Listener implementation
     */

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // True only when playback moved on by itself, such as reaching the end of the previous
        // item; seeks and playlist edits give false.
        val isAutomaticTransition = reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO
        onMediaItemChanged(mediaItem, isAutomaticTransition)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // Other timeline reasons are ignored.
        if (reason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED) {
            val audiobookId = player.audiobookId
            if (lastAudiobookId != audiobookId) {
                lastAudiobookId = audiobookId
                // A null id is passed on as null rather than wrapped; for example, clearing a
                // loaded book reports null once.
                onPlaylistChanged(audiobookId?.let { AudiobookId(it) })
            }
        }
    }
}
