/*
 * Handles intents that ask the audiobook download service to remove an audiobook's downloads, stop
 * its unfinished ones, or put one track request at the head of the download queue.
 * isDownloadIntent reads the action and its extra, starts the matching work in a new coroutine on
 * the IO dispatcher and returns at once, so true means the intent was recognised, not that the
 * work is done. For the two audiobook actions, the code gets the track list through
 * getAudiobookTracks, asks the repository for each track's download state, and passes the selected
 * download ids to the media DownloadManager.
 */
package com.gardenex.audiobooks.player.data.manager

import android.content.Intent
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import com.gardenex.audiobooks.player.data.extension.getDownloadList
import com.gardenex.audiobooks.player.data.extension.getRequestId
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.TrackDownloadId
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadServiceIntentManager
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.model.AudiobookTrackDownloadState
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerDataProvider
import com.gardenex.audiobooks.player.domain.provider.model.AudiobookDataProviderResult
import com.gardenex.audiobooks.player.domain.repository.AudiobookDownloadDataRepository
import com.gardenex.kit.common.extension.isSdkAtLeast33
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@UnstableApi
class AudiobookDownloadServiceIntentManagerImpl @Inject constructor(
    private val mediaDownloadManager: DownloadManager,
    private val dataProvider: AudiobookPlayerDataProvider,
    private val downloadDataRepository: AudiobookDownloadDataRepository
) : AudiobookDownloadServiceIntentManager {

    /**
     * A provider error is logged and turned into an empty list, so the callers then remove nothing
     * rather than failing.
     */
    private suspend fun getAudiobookTracks(audiobookId: String): List<AudiobookPlayerModel.Track> {
        return when (val providerResult = dataProvider.getTracks(audiobookId)) {
            is AudiobookDataProviderResult.Success -> providerResult.data
            is AudiobookDataProviderResult.Error -> {
                Timber.d("Failed to obtain audiobook tracks, result is : $providerResult")
                emptyList()
            }
        }
    }

    /**
     * Returns false for a null intent, a missing action, an unknown action or a missing required
     * extra, and in each of those cases nothing is launched.
     */
    override fun isDownloadIntent(intent: Intent?): Boolean {
        intent ?: return false
        val action = intent.action ?: return false

        when (action) {
            "com.gardenex.audiobooks.player.domain.manager.ACTION_REMOVE_AUDIOBOOK" -> {
                val audiobookId = intent.getStringExtra("content_id") ?: return false
                AudiobookId(audiobookId)

                // Remove audiobook download
                CoroutineScope(Dispatchers.IO).launch {
                    // Each track's downloadId is the key for both the repository state lookup and
                    // removeDownload.
                    val trackIds = getAudiobookTracks(audiobookId)
                        .map { it.downloadId }

                    // Every track whose state is anything other than NotDownloaded is removed,
                    // including finished ones, so their downloaded data goes too.
                    trackIds.filter { trackDownloadId ->
                            downloadDataRepository.getTrackDownloadState(trackDownloadId.value) != AudiobookTrackDownloadState.NotDownloaded
                        }
                        .forEach { mediaDownloadManager.removeDownload(it.value) }
                }
            }
            "com.gardenex.audiobooks.player.domain.manager.ACTION_STOP_AUDIOBOOK_DOWNLOAD" -> {
                val audiobookId = intent.getStringExtra("content_id") ?: return false
                AudiobookId(audiobookId)

                // Stop audiobook downloads that are waiting, downloading or failed
                CoroutineScope(Dispatchers.IO).launch {
                    val trackIds = getAudiobookTracks(audiobookId)
                        .map { it.downloadId }

                    // Unlike the remove action, tracks in the Downloaded or NotDownloaded state
                    // are left alone, so finished files survive a stop.
                    trackIds.filter { trackDownloadId ->
                            when (
                                downloadDataRepository.getTrackDownloadState(trackDownloadId.value)
                            ) {
                                is AudiobookTrackDownloadState.Waiting -> true
                                is AudiobookTrackDownloadState.Downloading -> true
                                is AudiobookTrackDownloadState.Failed -> true
                                else -> false
                            }
                        }
                        .forEach { mediaDownloadManager.removeDownload(it.value) }
                }
            }
            "com.gardenex.audiobooks.player.domain.manager.ACTION_ADD_AUDIOBOOK_HIGH_PRIORITY_DOWNLOAD" -> {
                // The typed getParcelableExtra overload exists only from API 33, so older versions
                // use the deprecated untyped call, and a missing request makes the method return
                // false.
                val request = if (isSdkAtLeast33) {
                    intent.getParcelableExtra("download_request", DownloadRequest::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<DownloadRequest>("download_request")
                } ?: return false

                // Remove and re-queue all queued and downloading downloads so that the new one is added first
                CoroutineScope(Dispatchers.IO).launch {
                    // Collects the requests of downloads in the queued or downloading states
                    // passed to getDownloadList, and entries in any other state keep their place.
                    val downloads = mediaDownloadManager.downloadIndex
                        .getDownloadList(
                            Download.STATE_QUEUED, Download.STATE_DOWNLOADING
                        )
                        .map { it.request }
                        // The requested track itself stays where it is (the pre-caching may have queued it
                        // meanwhile): its removal would read as a deleted track and pause its playback.
                        .filter { it.id != request.id }

                    // All other queued and downloading entries are removed before the new
                    // request is added. The new request is then inserted ahead of them, and the
                    // old ones follow in their listed order.
                    downloads.forEach { download ->
                        mediaDownloadManager.removeDownload(getRequestId(download))
                    }

                    // Add the new one first
                    mediaDownloadManager.addDownload(request, 0)

                    // And re-add previous downloads again
                    downloads.forEach { download ->
                        mediaDownloadManager.addDownload(download, 0)
                    }
                }
            }
            else -> return false
        }

        // Reached only for the three handled actions with their extra present, and the launched
        // coroutine may still be running.
        return true
    }
}
