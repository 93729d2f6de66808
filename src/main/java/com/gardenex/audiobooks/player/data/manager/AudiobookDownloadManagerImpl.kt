/*
 * Turns audiobook track download commands into background service starts for the media3 download
 * service. enqueueDownload builds a composite track id and passes it to setDownloadPriority, which
 * looks the track up through the data provider and hands it to enqueueTrackDownload. There, the
 * repository's current download state decides whether a DownloadRequest is built and sent. The
 * removal paths either check that state first or go straight to the service. Every service start
 * goes through startServiceInBackground together with the analytics provider and the battery
 * restriction info.
 */
package com.gardenex.audiobooks.player.data.manager

import android.content.Context

import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.common.util.UnstableApi

import com.gardenex.audiobooks.player.data.toTrackPayloadBytes
import com.gardenex.audiobooks.player.data.startServiceInBackground
import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadManager
import com.gardenex.audiobooks.player.domain.manager.model.AudiobookTrackDownloadPriority
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.model.AudiobookTrackDownloadState
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerDataProvider
import com.gardenex.audiobooks.player.domain.provider.model.AudiobookDataProviderResult
import com.gardenex.audiobooks.player.domain.repository.AudiobookDownloadDataRepository
import com.gardenex.kit.common.data.model.SystemBatteryRestrictions
import com.gardenex.kit.common.domain.provider.AnalyticsProvider

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

@UnstableApi
class AudiobookDownloadManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val analyticsProvider: AnalyticsProvider,
    private val dataProvider: AudiobookPlayerDataProvider,
    private val systemBatteryRestrictions: SystemBatteryRestrictions,
    private val downloadDataRepository: AudiobookDownloadDataRepository
): AudiobookDownloadManager {

    /*
     * public interface
     */

    override suspend fun enqueueDownload(
        audiobookId: String,
        discTrackIndex: DiscTrackIndex?,
        priority: AudiobookTrackDownloadPriority
    ) {
        // A null discTrackIndex falls back to DiscTrackIndex.zero, so the id names that default
        // position rather than failing.
        setDownloadPriority(AudiobookDiscTrackId.create(AudiobookId(audiobookId), discTrackIndex ?: DiscTrackIndex.zero).value, priority)
    }

    /**
     * Tracks that are already Downloading or Waiting are skipped by enqueueTrackDownload. The
     * priority given here therefore only reaches tracks that are not downloaded yet or that
     * failed.
     */
    override suspend fun setDownloadPriority(
        id: String,
        priority: AudiobookTrackDownloadPriority
    ) {
        // An Error result is only logged. Nothing is enqueued and the caller gets no signal.
        when (val result = dataProvider.getTrack(id)) {
            is AudiobookDataProviderResult.Success -> enqueueTrackDownload(result.data, priority)
            is AudiobookDataProviderResult.Error -> {
                Timber.d("Add: Track ID $id skipped, because result is $result.")
            }
        }
    }

    /**
     * The id goes to the service as a content id rather than a track download id.
     */
    override suspend fun cancelDownload(id: String) {
        // Callers cancel or delete a whole audiobook: the service removes each of its tracks.
        startServiceInBackground(
            analyticsProvider,
            systemBatteryRestrictions,
            RemoveDownloadIntentFunction(context = context, contentId = id)
        )
    }

    /**
     * Every state except NotDownloaded reaches the service, including Failed, Waiting, Downloading
     * and Downloaded.
     */
    override suspend fun removeDownload(id: String) {
        when (downloadDataRepository.getTrackDownloadState(id)) {
            AudiobookTrackDownloadState.NotDownloaded -> {
                Timber.d("Remove: Track ID $id skipped, because is not downloaded.")
            }
            else -> {
                startServiceInBackground(
                    analyticsProvider,
                    systemBatteryRestrictions,
                    RemoveTrackDownloadIntentFunction(context = context, trackDownloadId = id)
                )
            }
        }
    }

    /**
     * Unlike removeDownload, this skips the state lookup, is not suspending, and sends the same
     * remove-track intent.
     */
    override fun stopDownload(id: String) {
        startServiceInBackground(
            analyticsProvider,
            systemBatteryRestrictions,
            RemoveTrackDownloadIntentFunction(context = context, trackDownloadId = id)
        )
    }

    override suspend fun enqueueTrackDownload(
        track: AudiobookPlayerModel.Track,
        priority: AudiobookTrackDownloadPriority
    ) {

        // The state lookup and the service start both run on the Main dispatcher.
        withContext(Dispatchers.Main) {
            when (downloadDataRepository.getTrackDownloadState(track.downloadId.value)) {
                // A Failed track is handled like a fresh one: a new request is built and sent
                // under the same download id.
                AudiobookTrackDownloadState.NotDownloaded, AudiobookTrackDownloadState.Failed -> {
                    // The request id is the track's download id, which is the same key the
                    // repository state is read by. The track payload bytes are attached as request
                    // data, and the custom cache key sets the key the downloaded media is cached
                    // under.
                    val download = DownloadRequest.Builder(track.downloadId.value, track.sourceUri)
                        .setData(track.toTrackPayloadBytes())
                        .setCustomCacheKey(track.cacheKey)
                        .build()

                    startServiceInBackground(
                        analyticsProvider,
                        systemBatteryRestrictions,
                        DownloadIntentFunction(context = context, request = download, priority = priority)
                    )
                }
                // Tracks that are finished or already queued send nothing, so a repeated enqueue
                // is a no-op.
                AudiobookTrackDownloadState.Downloaded, is AudiobookTrackDownloadState.Downloading, AudiobookTrackDownloadState.Waiting -> {
                    // This log names the composite id, while the state lookup above used the
                    // download id.
                    Timber.d("Add: Track ID ${track.compositeId.value} skipped, because is already downloaded or is downloading.")
                }
            }
        }

    }
}
