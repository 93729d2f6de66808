package com.gardenex.downloader2.domain.manager

import android.app.Notification
import androidx.work.ForegroundInfo
import com.gardenex.downloader2.domain.model.InitialForegroundInfoData
import com.gardenex.downloader2.domain.model.NotificationType

/**
 * Interface for creating and updating notifications of particular [BackgroundDownloader].
 */
interface BackgroundDownloaderNotificationManager {

    /**
     * Creates foreground information for initial service start.
     */
    fun createForegroundInfo(data: InitialForegroundInfoData): ForegroundInfo

    /**
     * Builds a system notification based on type of the downloading.
     */
    fun buildNotification(type: NotificationType): Notification

    /**
     * Displays system notification.
     */
    fun postNotification(id: Int, notification: Notification, isInForeground: Boolean = true)
}
