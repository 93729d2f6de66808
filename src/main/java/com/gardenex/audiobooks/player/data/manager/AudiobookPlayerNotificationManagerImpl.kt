/*
 * Owns the audiobook player's plain fallback notification, which tells the user that playback
 * can't be resumed and to press play on the media notification, and it also hands out the media
 * notification provider. Construction cancels any leftover fallback notification and creates the
 * channel, so the channel exists before showNotification posts to it. Show and hide use the same
 * fixed id, so a new post replaces the old one instead of stacking.
 */
package com.gardenex.audiobooks.player.data.manager

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.media3.common.util.UnstableApi
import com.gardenex.audiobooks.player.data.provider.AudiobookMediaNotificationProvider
import com.gardenex.audiobooks.player.domain.manager.AudiobookPlayerNotificationManager
import com.gardenex.kit.common.extension.createLaunchIntent
import com.gardenex.kit.common.extension.createNotificationChannel
import com.gardenex.kit.common.extension.hasNotificationPermission
import cz.vodafone.galerie.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AudiobookPlayerNotificationManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val notificationManager: NotificationManagerCompat
) : AudiobookPlayerNotificationManager {

    /**
     * Created once per manager, and getNotificationProvider returns this same instance on every
     * call.
     */
    @OptIn(UnstableApi::class)
    private val mediaNotificationProvider = AudiobookMediaNotificationProvider(context)

    init {
        hideNotification()
    }

    override fun showNotification() {
        // Without notification permission nothing is posted and no error is raised.
        if (!context.hasNotificationPermission()) {
            return
        }

        // Build notification
        val builder = NotificationCompat.Builder(context, "gardenex_audiobook")
        // Tapping the notification opens the app's launch intent through a back stack.
        // FLAG_IMMUTABLE keeps the PendingIntent from being altered by whoever fires it, and
        // auto-cancel removes the notification after the tap.
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntent(context.createLaunchIntent())
        builder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE))
        builder.setSmallIcon(R.drawable.ic_play_circle_outline_white_24dp)
        builder.setContentTitle(context.getString(R.string.playback_cannot_be_resumed))
        builder.setStyle(
            NotificationCompat.BigTextStyle().bigText(
                context.getString(R.string.press_on_the_play_button_on_the_media_notification_text)
            )
        )
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        builder.setAutoCancel(true)
        val notification = builder.build()

        // Show the notification
        notificationManager.notify(34627, notification)
    }

    override fun hideNotification() {
        // Cancelling an id with no active notification has no effect, so this can run at any time,
        // including from init.
        notificationManager.cancel(34627)
        notificationManager.createNotificationChannel(
            context,
            "gardenex_audiobook",
            R.string.notification_channel_audiobook_player
        )
    }

    override fun getNotificationProvider(): AudiobookMediaNotificationProvider {
        return mediaNotificationProvider
    }
}
