package com.gardenex.audiobooks.player.data.adapter

import androidx.annotation.CallSuper
import androidx.media3.common.Player
import com.gardenex.audiobooks.player.data.toPlaybackState
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState

open class AudiobookPlayerPlaybackStateListenerAdapter(

    /**
     * Callback that will be called for each playback state change. It's called only when new playback state is different
     * from the last playback state.
     */
    private val onPlaybackStateChanged: (playbackState: AudiobookPlayerPlaybackState) -> Unit = {}
) : Player.Listener {

    // Null until the first mapped state, so that state is always delivered.
    private var lastPlaybackState: AudiobookPlayerPlaybackState? = null

    /*
     * Listener implementation
     */

    @CallSuper
    override fun onEvents(player: Player, events: Player.Events) {
        val playbackState = events.toPlaybackState(player)

        // Batches that map to null are skipped and leave the last state untouched.
        if (playbackState != null && playbackState != lastPlaybackState) {
            lastPlaybackState = playbackState
            onPlaybackStateChanged(playbackState)
        }
    }
}
