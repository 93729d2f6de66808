/*
 * Forwards every DownloadManager add, change or removal to one onDownloadUpdate callback. While a
 * download is in STATE_DOWNLOADING, it also polls currentDownloads on a ticker, so progress is
 * reported between state changes. The poll starts at construction or on the first downloading
 * change, and stops when the manager goes idle. progressJob is the only state shared by init, the
 * callbacks and the helper.
 */
package com.gardenex.audiobooks.player.data.adapter

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.Download.STATE_DOWNLOADING
import androidx.media3.exoplayer.offline.DownloadManager
import com.gardenex.audiobooks.player.data.extension.getRequestId
import com.gardenex.kit.common.extension.exceptionHandler
import com.gardenex.kit.common.tickerFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

@UnstableApi
class AudiobookDownloadEventsListenerAdapter(
    private val downloadManager: DownloadManager,
    private val progressIntervalMs: Long,
    private val onDownloadUpdate: (download: Download) -> Unit
) : DownloadManager.Listener {

    /**
     * Non-null only while a poll is running; null lets the next downloading event start a new one.
     */
    private var progressJob: Job? = null

    init {
        // Covers downloads already running when this listener is created, so they are polled even
        // if no later change arrives.
        if (progressJob == null && downloadManager.currentDownloads.any { it.state == STATE_DOWNLOADING }) {
            startProgressUpdateJob()
        }
    }

    /*
     * Listener implementation
     */

    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
        val downloadRequestId = getRequestId(download.request)
        val downloadState = download.state
        Timber.d("OnDownloadChanged() with: download id = $downloadRequestId, state = $downloadState")
        // The null check keeps a single poll for all downloads; the changed download is still
        // forwarded below either way.
        if (progressJob == null && downloadState == STATE_DOWNLOADING) {
            startProgressUpdateJob()
        }
        onDownloadUpdate(download)
    }

    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
        val downloadRequestId = getRequestId(download.request)
        Timber.d("OnDownloadRemoved() with: download id = $downloadRequestId")
        onDownloadUpdate(download)
    }

    override fun onIdle(downloadManager: DownloadManager) {
        Timber.d("OnDownloadIdle()")
        // Idle means nothing is active, so polling stops; resetting to null lets a later
        // STATE_DOWNLOADING change restart it.
        progressJob?.cancel()
        progressJob = null
    }

    /*
     * Helpers
     */

    private fun startProgressUpdateJob() {
        // Cancelling any previous job first ensures two tickers never run at once.
        progressJob?.cancel()
        progressJob = CoroutineScope(Dispatchers.Main).launch(exceptionHandler) {
            tickerFlow(progressIntervalMs).collect {
                // Every current download is forwarded on each tick, not only downloading ones:
                // with a 1000 ms interval and three downloads, the callback runs three times a
                // second.
                downloadManager.currentDownloads.forEach { download ->
                    onDownloadUpdate(download)
                }
            }
        }
    }
}
