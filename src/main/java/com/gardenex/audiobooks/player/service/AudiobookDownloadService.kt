/*
 * Runs the Media3 download service for the player, with its collaborators injected by Hilt. The
 * base DownloadService calls getDownloadManager to obtain the shared manager, getScheduler for
 * requirement-based restarts and getForegroundNotification to build the ongoing notification. The
 * notification manager both listens to the download manager and builds that notification. Start
 * intents reach the intent manager before the base service handles them.
 */
package com.gardenex.audiobooks.player.service

import android.app.Notification
import android.content.Intent
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.PlatformScheduler
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadNotificationManager
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadServiceIntentManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Media library download service of the player.
 */
@AndroidEntryPoint
@UnstableApi
class AudiobookDownloadService : Hilt_AudiobookDownloadService(Int.MAX_VALUE) {

    @Inject
    lateinit var intentManager: AudiobookDownloadServiceIntentManager

    @Inject
    lateinit var downloadNotificationManager: AudiobookDownloadNotificationManager

    @Inject
    lateinit var mediaDownloadManager: DownloadManager

    /**
     * @see DownloadService.getDownloadManager
     */
    override fun getDownloadManager(): DownloadManager {
        // Registers the notification manager's listener on the shared manager before handing it to
        // DownloadService, so download changes reach it.
        mediaDownloadManager.addListener(downloadNotificationManager.getDownloadListener())
        return mediaDownloadManager
    }

    /**
     * @see DownloadService.getScheduler
     */
    override fun getScheduler(): PlatformScheduler {
        return PlatformScheduler(this, 1)
    }

    /**
     * @see DownloadService.getForegroundNotification
     */
    override fun getForegroundNotification(downloads: List<Download>, notMetRequirements: Int): Notification {
        return downloadNotificationManager.buildNotification(downloads, notMetRequirements)
    }

    /**
     * @see DownloadService.onStartCommand
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intentManager.isDownloadIntent(intent)
        super.onStartCommand(intent, flags, startId)
        // Replaces the base class's return value, asking the system to recreate the service if it
        // is killed.
        return START_STICKY
    }
}
