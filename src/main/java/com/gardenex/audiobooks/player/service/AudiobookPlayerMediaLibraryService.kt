package com.gardenex.audiobooks.player.service

import android.content.Intent
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import com.gardenex.audiobooks.player.data.listener.AudiobookPlayerMediaSessionServiceListener
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerEventsObserver
import com.gardenex.audiobooks.player.domain.manager.AudiobookPlayerNotificationManager
import com.gardenex.audiobooks.player.domain.player.AudiobookCompositePlayer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Media session and library service that builds, serves and controls media session/library.
 *
 * @property mediaLibrarySession the service media library session
 * @property player the service player
 * @property playerEventsObserver the player events observer for handling player events
 * @property mediaSessionServiceListener the listener for service status notifications
 * @property notificationManager the service provider of notifications
 */
@AndroidEntryPoint
class AudiobookPlayerMediaLibraryService : Hilt_AudiobookPlayerMediaLibraryService() {

    @Inject
    lateinit var mediaLibrarySession: MediaLibrarySession

    @Inject
    lateinit var player: AudiobookCompositePlayer

    @Inject
    lateinit var playerEventsObserver: AudiobookPlayerEventsObserver

    @Inject
    lateinit var mediaSessionServiceListener: AudiobookPlayerMediaSessionServiceListener

    @Inject
    lateinit var notificationManager: AudiobookPlayerNotificationManager

    /**
     * @see MediaLibraryService.onGetSession
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession {
        // Every controller, whatever its ControllerInfo, gets the same injected session.
        return mediaLibrarySession
    }

    /**
     * @see MediaLibraryService.onCreate
     */
    @UnstableApi
    override fun onCreate() {
        // Hilt injects the lateinit fields inside super.onCreate(), so they must not be touched
        // before this call.
        super.onCreate()

        // The observer starts before the listener and notification provider are set.
        playerEventsObserver.start()

        // listen for service status
        setListener(mediaSessionServiceListener)

        // provide notification provider
        setMediaNotificationProvider(notificationManager.getNotificationProvider())
    }

    /**
     * @see MediaLibraryService.onDestroy
     */
    @UnstableApi
    override fun onDestroy() {
        // release the player and its dependencies
        playerEventsObserver.release()
        // The session wrapping the player is released first, then the player. Both run before
        // super.onDestroy().
        mediaLibrarySession.release()
        player.release()

        // release service dependencies
        clearListener()
        super.onDestroy()
    }

    /**
     * @see MediaLibraryService.onTaskRemoved
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        // The service keeps running after the task is swiped away only while the player is playing
        // and has at least one media item. Otherwise it stops itself.
        if (!player.isPlaying || player.mediaItemCount == 0) {
            stopSelf()
        }
    }
}
