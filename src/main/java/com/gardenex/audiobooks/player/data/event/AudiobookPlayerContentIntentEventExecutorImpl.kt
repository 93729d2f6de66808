/*
 * Keeps the media session's session activity pointing at the audiobook now in the player's
 * playlist. An adapter built at construction listens to the composite player. When the playlist
 * changes to an audiobook with a non-null id value, the id is resolved to a path, wrapped in a
 * deep-link PendingIntent and set as the MediaLibrarySession's session activity. start attaches
 * the adapter and release detaches the same instance.
 */
package com.gardenex.audiobooks.player.data.event

import android.content.Context

import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaLibraryService

import com.gardenex.audiobooks.player.data.adapter.AudiobookPlayerEventsListenerAdapter
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerContentIntentEventExecutor
import com.gardenex.audiobooks.player.domain.player.AudiobookCompositePlayer
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerDataProvider
import com.gardenex.kit.common.extension.createDeepLinkPendingIntent

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

@UnstableApi class AudiobookPlayerContentIntentEventExecutorImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val player: AudiobookCompositePlayer,
    private val dataProvider: AudiobookPlayerDataProvider,
    private val mediaLibrarySession: MediaLibraryService.MediaLibrarySession,
) : AudiobookPlayerContentIntentEventExecutor {

    /**
     * A null audiobook id, or an id with a null value, leaves the previous session activity
     * unchanged.
     */
    private val eventsListenerAdapter = AudiobookPlayerEventsListenerAdapter(player = player, onPlaylistChanged = { audiobookId: AudiobookId? ->
        audiobookId?.value?.let { id ->
            val path = dataProvider.resolveAudiobookPath(id)
            // Create PendingIntent pointing to the resolved audiobook path
            val contentPendingIntent = context.createDeepLinkPendingIntent(path)

            // Use the PendingIntent as the session activity of the MediaSession
            mediaLibrarySession.setSessionActivity(contentPendingIntent)
        }
    })

    override fun start() {
        player.addListener(eventsListenerAdapter)
    }

    /**
     * Removes the same adapter instance added in start, after which playlist changes no longer
     * update the session activity.
     */
    override fun release() {
        player.removeListener(eventsListenerAdapter)
    }
}
