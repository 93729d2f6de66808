package com.gardenex.downloader2.data.manager

import android.app.Notification
import android.content.Context
import android.content.pm.ServiceInfo
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.ForegroundInfo
import com.gardenex.downloader2.domain.manager.BackgroundDownloaderNotificationManager
import com.gardenex.downloader2.domain.model.InitialForegroundInfoData
import com.gardenex.downloader2.domain.model.NotificationType
import com.gardenex.kit.common.extension.createDeepLinkPendingIntent
import com.gardenex.kit.common.extension.createLaunchPendingIntent
import com.gardenex.kit.common.extension.createNotificationChannel
import com.gardenex.kit.common.extension.hasNotificationPermission
import cz.vodafone.galerie.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Notifications of the background downloader's workers: the foreground notification of a running
 * download with its progress and a cancel action (the worker's cancel intent), and the final one
 * telling that the download finished or failed.
 */
class BackgroundDownloaderNotificationManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val notificationManager: NotificationManagerCompat,
) : BackgroundDownloaderNotificationManager {

    init {
        notificationManager.createNotificationChannel(context, CHANNEL_ID, R.string.exo_download_notification_channel_name)
    }

    override fun createForegroundInfo(data: InitialForegroundInfoData): ForegroundInfo {
        val notification = builder(data.title, null).setProgress(100, 0, true)
        data.pendingIntent?.let { notification.addAction(0, context.getString(R.string.action_cancel_download), it) }
        return ForegroundInfo(data.id, notification.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
    }

    override fun buildNotification(type: NotificationType): Notification = when (type) {
        is NotificationType.Progress -> builder(type).setProgress(100, type.progress.toInt(), false)
            .addAction(0, context.getString(R.string.action_cancel_download), type.pendingIntent)

        is NotificationType.NetworkProblem -> builder(type).setContentText(context.getString(R.string.exo_download_paused_for_network))
            .addAction(0, context.getString(R.string.action_cancel_download), type.pendingIntent)

        is NotificationType.Success -> builder(type).setContentText(context.getString(R.string.successfully_downloaded)).setOngoing(false).setAutoCancel(true)

        is NotificationType.Error -> builder(type).setContentText(context.getString(R.string.download_failed)).setOngoing(false).setAutoCancel(true)

        is NotificationType.UserCancel -> builder(type).setOngoing(false).setAutoCancel(true)
    }.build()

    /**
     * Updates of the foreground notification belong to the running worker; the final ones are
     * posted only with the notification permission.
     */
    @Suppress("MissingPermission")
    override fun postNotification(id: Int, notification: Notification, isInForeground: Boolean) {
        if (isInForeground || context.hasNotificationPermission()) {
            notificationManager.notify(id, notification)
        }
    }

    private fun builder(type: NotificationType) = builder(type.title, type.message)

    /**
     * The message the workers hand over is the item's deep link: a tap opens the item, or the app
     * when there is none.
     */
    private fun builder(title: String, deepLink: String?) = NotificationCompat.Builder(context, CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_file_download_white_24dp)
        .setContentIntent(deepLink?.let { context.createDeepLinkPendingIntent(it) } ?: context.createLaunchPendingIntent())
        .setContentTitle(title)
        .setOngoing(true)
        .setShowWhen(false)
        .setOnlyAlertOnce(true)
        .setPriority(NotificationCompat.PRIORITY_LOW)

    private companion object {
        const val CHANNEL_ID = "gardenex_background_download"
    }
}
