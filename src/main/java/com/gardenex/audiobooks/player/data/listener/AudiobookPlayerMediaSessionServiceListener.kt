/*
 * Handles the system refusing to start the media session service in the foreground. If no
 * "gardenex_audiobook" notification channel exists, the player notification is hidden and then
 * shown again through the audiobook notification manager.
 */
package com.gardenex.audiobooks.player.data.listener

import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaSessionService
import com.gardenex.audiobooks.player.domain.manager.AudiobookPlayerNotificationManager

@UnstableApi
class AudiobookPlayerMediaSessionServiceListener(
    private val notificationManager: NotificationManagerCompat,
    private val audiobookPlayerNotificationManager: AudiobookPlayerNotificationManager
) : MediaSessionService.Listener {

    override fun onForegroundServiceStartNotAllowedException() {
        // When the channel already exists, the exception is ignored and nothing is redrawn.
        if (notificationManager.getNotificationChannel("gardenex_audiobook") == null) {
            audiobookPlayerNotificationManager.hideNotification()
            audiobookPlayerNotificationManager.showNotification()
        }
    }
}
