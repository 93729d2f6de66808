package com.gardenex.audiobooks.player.domain.manager

import android.app.Notification
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager

/**
 * Provides notification UI for downloads
 */
interface AudiobookDownloadNotificationManager {

    /**
     * Builds a download notification for the current set of active downloads, telling which of
     * the download requirements ([notMetRequirements]) keep them waiting.
     */
    fun buildNotification(items: List<Download>, notMetRequirements: Int): Notification

    /**
     * Provides the [DownloadManager.Listener] that connects notification updates with ongoing downloads.
     */
    fun getDownloadListener(): DownloadManager.Listener
}
