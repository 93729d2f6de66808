package com.gardenex.audiobooks.player.data.manager

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.Requirements
import com.gardenex.audiobooks.player.data.decodeTrackPayload
import com.gardenex.audiobooks.player.data.extension.isLastItemInParentQueue
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadNotificationManager
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadServiceIntentManager
import com.gardenex.kit.common.extension.createLaunchPendingIntent
import com.gardenex.kit.common.extension.exceptionHandler
import com.gardenex.kit.common.extension.hasNotificationPermission
import cz.vodafone.galerie.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Notifications of the audiobook download service: the foreground notification with the progress
 * of the running downloads and a stop action, and, through the download listener, one notification
 * per audiobook whose download has finished or failed. Finished and failed notifications are
 * grouped under one summary.
 */
@UnstableApi
class AudiobookDownloadNotificationManagerImpl @Inject constructor(
    @ApplicationContext internal val context: Context,
    private val notificationManager: NotificationManagerCompat,
) : AudiobookDownloadNotificationManager {

    private val groupKey by lazy(DownloadNotificationTextProvider(this, 0))
    private val stopText by lazy(DownloadNotificationTextProvider(this, 1))
    private val downloadFailedText by lazy(DownloadNotificationTextProvider(this, 2))
    private val pausedText by lazy(DownloadNotificationTextProvider(this, 3))
    private val removingText by lazy(DownloadNotificationTextProvider(this, 4))
    private val successfullyDownloadedText by lazy(DownloadNotificationTextProvider(this, 5))
    private val pausedForWifiText by lazy(DownloadNotificationTextProvider(this, 6))
    private val pausedForNetworkText by lazy(DownloadNotificationTextProvider(this, 7))

    /**
     * Posts a finished or failed notification when a download reaches its final state. A finished
     * one is posted only for the last track of its audiobook still in the queue.
     */
    private val downloadListener = object : DownloadManager.Listener {
        override fun onDownloadChanged(
            downloadManager: DownloadManager,
            download: Download,
            finalException: Exception?,
        ) {
            when (download.state) {
                Download.STATE_COMPLETED -> CoroutineScope(Dispatchers.Main).launch(exceptionHandler) {
                    if (isLastItemInParentQueue(downloadManager, download)) {
                        showFinalNotification(download, successfullyDownloadedText)
                    }
                }

                Download.STATE_FAILED -> showFinalNotification(download, downloadFailedText)
            }
        }
    }

    /**
     * The channel must exist before the download service posts its foreground notification.
     */
    init {
        notificationManager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(context.getString(R.string.exo_download_notification_channel_name))
                .build()
        )
    }

    /**
     * Progress is the average over the downloads whose percentage is known, and indeterminate when
     * none is. Without running downloads, the text tells why the queued ones wait (Wi-Fi, network
     * or a plain pause) or that downloads are being removed.
     */
    override fun buildNotification(items: List<Download>, notMetRequirements: Int): Notification {
        var totalPercentage = 0f
        var downloadTaskCount = 0
        var allDownloadPercentagesUnknown = true
        var haveDownloadedBytes = false
        var haveDownloadingTasks = false
        var haveQueuedTasks = false
        var haveRemovingTasks = false
        for (download in items) {
            when (download.state) {
                Download.STATE_REMOVING -> haveRemovingTasks = true
                Download.STATE_QUEUED -> haveQueuedTasks = true
                Download.STATE_RESTARTING, Download.STATE_DOWNLOADING -> {
                    haveDownloadingTasks = true
                    val downloadPercentage = download.percentDownloaded
                    if (downloadPercentage != C.PERCENTAGE_UNSET.toFloat()) {
                        allDownloadPercentagesUnknown = false
                        totalPercentage += downloadPercentage
                    }
                    haveDownloadedBytes = haveDownloadedBytes || download.bytesDownloaded > 0
                    downloadTaskCount++
                }
            }
        }

        val message: String? = when {
            haveDownloadingTasks -> null
            haveQueuedTasks && notMetRequirements != 0 -> when {
                notMetRequirements and Requirements.NETWORK_UNMETERED != 0 -> pausedForWifiText
                notMetRequirements and Requirements.NETWORK != 0 -> pausedForNetworkText
                else -> pausedText
            }
            haveRemovingTasks -> removingText
            else -> null
        }

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_file_download_white_24dp)
            .setContentIntent(context.createLaunchPendingIntent())
            .setContentText(message)
            .setOngoing(true)
            .setShowWhen(false)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)

        if (haveDownloadingTasks) {
            val progress = if (downloadTaskCount > 0) (totalPercentage / downloadTaskCount).toInt() else 0
            val indeterminate = allDownloadPercentagesUnknown && haveDownloadedBytes
            builder.setProgress(100, progress, indeterminate)
        } else if (haveRemovingTasks) {
            builder.setProgress(100, 0, true)
        }

        // The title and the stop action belong to the audiobook of the first running download.
        val activePayload = items
            .firstOrNull { it.state == Download.STATE_DOWNLOADING || it.state == Download.STATE_RESTARTING || it.state == Download.STATE_QUEUED }
            ?.let { decodeTrackPayload(it) }
        if (activePayload != null) {
            builder.setContentTitle(activePayload.audiobookTitle ?: activePayload.title)
            builder.addAction(0, stopText, createStopPendingIntent(activePayload.audiobookId.value))
        }

        return builder.build()
    }

    override fun getDownloadListener(): DownloadManager.Listener = downloadListener

    private fun createStopPendingIntent(audiobookId: String): PendingIntent {
        val intent = AudiobookDownloadServiceIntentManager.createIntent(
            context,
            "com.gardenex.audiobooks.player.domain.manager.ACTION_STOP_AUDIOBOOK_DOWNLOAD",
            false,
        ).putExtra("content_id", audiobookId)
        return PendingIntent.getService(
            context,
            audiobookId.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    /**
     * Posts the notification of a finished or failed audiobook download, titled with the audiobook
     * title, under the group summary. Nothing is posted without the notification permission or
     * without a decodable payload.
     */
    @Suppress("MissingPermission")
    private fun showFinalNotification(download: Download, text: String) {
        if (!context.hasNotificationPermission()) {
            return
        }
        val payload = decodeTrackPayload(download) ?: return

        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_file_download_white_24dp)
            .setContentIntent(context.createLaunchPendingIntent())
            .setContentTitle(payload.audiobookTitle ?: payload.title)
            .setContentText(text)
            .setAutoCancel(true)
            .setGroup(groupKey)
            .build()
        val summary = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_file_download_white_24dp)
            .setAutoCancel(true)
            .setGroup(groupKey)
            .setGroupSummary(true)
            .build()

        // One notification per audiobook, so a later result replaces an earlier one.
        notificationManager.notify(payload.audiobookId.value.hashCode(), notification)
        notificationManager.notify(GROUP_SUMMARY_NOTIFICATION_ID, summary)
    }

    private companion object {
        const val CHANNEL_ID = "gardenex_audiobook_download"
        const val GROUP_SUMMARY_NOTIFICATION_ID = 34628
    }
}
