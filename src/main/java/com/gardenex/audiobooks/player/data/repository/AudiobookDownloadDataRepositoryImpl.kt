/*
 * Exposes audiobook track download states from a media3 DownloadManager and its
 * WritableDownloadIndex, both as one-shot suspend lookups and as callback-backed flows. Each flow
 * registers a DownloadManager listener when collected and removes it in awaitClose when collection
 * stops. The per-audiobook flow first reads every requested track's state from the index on the IO
 * dispatcher and sends that map. It then hands the same map to a TrackDownloadStateCollector,
 * wrapped in a debouncing adapter. Index read failures are logged and reported as NotDownloaded,
 * while the lists of downloaded tracks come from completed downloads whose payloads decode and
 * pass the configured filter.
 */
package com.gardenex.audiobooks.player.data.repository

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.WritableDownloadIndex

import com.gardenex.audiobooks.player.data.decodeTrackPayload
import com.gardenex.audiobooks.player.data.toDiscTrackStatePair
import com.gardenex.audiobooks.player.data.toDownloadState
import com.gardenex.audiobooks.player.data.extension.getDownloadList
import com.gardenex.audiobooks.player.data.extension.getRequestId
import com.gardenex.audiobooks.player.data.adapter.AudiobookDownloadEventsListenerAdapter
import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.model.TrackDownloadId
import com.gardenex.audiobooks.player.data.model.TrackPayloadData
import com.gardenex.audiobooks.player.domain.model.AudiobookTrackDownloadState
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.audiobooks.player.domain.repository.AudiobookDownloadDataRepository

import java.io.IOException

import javax.inject.Inject

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import timber.log.Timber

/**
 * Default implementation of [AudiobookDownloadDataRepository].
 */
@UnstableApi
internal class AudiobookDownloadDataRepositoryImpl @Inject constructor(
    private val downloadManager: DownloadManager,
    private val downloadIndex: WritableDownloadIndex,
    private val configurationProvider: AudiobookPlayerConfigurationProvider,
): AudiobookDownloadDataRepository {

    /**
     * Flow that emits download state of the tracks whenever any track download state changes.
     */
    override fun trackDownloadStateChangeFlow(): Flow<Pair<AudiobookDiscTrackId, AudiobookTrackDownloadState>> {
        // callbackFlow runs this block once per collector, so every collector gets its own
        // listener registration.
        return callbackFlow {
            val listener = object : DownloadManager.Listener {
                override fun onDownloadChanged(
                    downloadManager: DownloadManager,
                    download: Download,
                    finalException: Exception?,
                ) {
                    // Downloads for which toDiscTrackStatePair returns null are skipped; trySend
                    // is used because the listener callback cannot suspend.
                    download.toDiscTrackStatePair()?.let { trySend(it) }
                }
            }

            downloadManager.addListener(listener)

            // awaitClose keeps the producer open until the collector cancels, which ties the
            // listener's lifetime to the collection.
            awaitClose {
                downloadManager.removeListener(listener)
            }
        }
    }

    /**
     * Observes download states of tracks specified by the [downloadStates].
     * Any change of a track download states triggers emit of the new state.
     *
     * The download state changes are debounced with a 500 ms interval.
     */
    override fun tracksDownloadStateFlow(
        audiobookId: String,
        downloadStates: Map<TrackDownloadId, DiscTrackIndex>,
    ): Flow<Map<DiscTrackIndex, AudiobookTrackDownloadState>> {
        return callbackFlow {
            // Index lookups are blocking reads, so they run on Dispatchers.IO before anything is
            // sent; if two track ids share a DiscTrackIndex, toMap keeps the later entry.
            val initialTrackStates = withContext(Dispatchers.IO) {
                downloadStates.map { (trackId, discTrackIndex) ->
                    val trackState = try {
                        downloadIndex.getDownload(trackId.value).toDownloadState()
                    } catch (e: IOException) {
                        Timber.e(e)
                        AudiobookTrackDownloadState.NotDownloaded
                    }

                    discTrackIndex to trackState
                }.toMap()
            }

            // Initial state.
            val trackStates = initialTrackStates.toMutableMap()
            // The first emission is sent before any listener is attached, and this same map
            // instance is then passed to TrackDownloadStateCollector.
            trySend(trackStates)

            // Download state changes.
            val downloadListener = TrackDownloadStateCollector(AudiobookId(audiobookId), trackStates, this)

            // Debounce download state changes.
            val downloadListenerPasserAdapter = AudiobookDownloadEventsListenerAdapter(
                downloadManager = downloadManager,
                progressIntervalMs = 500.milliseconds.inWholeMilliseconds,
                onDownloadUpdate = downloadListener,
            ).also {
                // The adapter, not the collector, is what DownloadManager holds, so the removal in
                // awaitClose must pass this same adapter instance.
                downloadManager.addListener(it)
            }

            awaitClose {
                downloadManager.removeListener(downloadListenerPasserAdapter)
            }
        }
    }

    /**
     * Current download state of the track with id [trackId].
     */
    override suspend fun getTrackDownloadState(trackId: String): AudiobookTrackDownloadState {
        // Uses the same IO dispatch and IOException fallback as the initial read in
        // tracksDownloadStateFlow.
        return withContext(Dispatchers.IO) {
            try {
                downloadIndex.getDownload(trackId).toDownloadState()
            } catch (e: IOException) {
                Timber.e(e)
                AudiobookTrackDownloadState.NotDownloaded
            }
        }
    }

    /**
     * Ids of all downloaded tracks of the audiobook with id [audiobookId].
     */
    override suspend fun getAudiobookDownloadedTracks(audiobookId: String): List<AudiobookDiscTrackId> {
        // Matches on the raw string value of the audiobook id, so only exact matches are kept.
        return getAllDownloadedTrackPayloadData()
            .filter { it.audiobookId.value == audiobookId }
            .map { AudiobookDiscTrackId.create(it.audiobookId, it.discTrackIndex) }
    }

    /**
     * Ids of all downloaded tracks (all audiobooks).
     */
    override suspend fun getAllDownloadedTracks(): List<AudiobookDiscTrackId> {
        // The result passes the configured filter, so it can hold fewer tracks than the completed
        // downloads in the index.
        return getAllDownloadedTrackPayloadData()
            .map { AudiobookDiscTrackId.create(it.audiobookId, it.discTrackIndex) }
    }

    /**
     * Gets payload data of all downloaded tracks (all audiobooks).
     */
    private suspend fun getAllDownloadedTrackPayloadData(): List<TrackPayloadData> {
        // Only downloads in STATE_COMPLETED are read, and any download whose payload
        // decodeTrackPayload cannot decode is dropped here.
        val downloadedTracks = downloadIndex.getDownloadList(Download.STATE_COMPLETED)
            .mapNotNull { download ->
                val payloadData = decodeTrackPayload(download)
                if (payloadData != null) {
                    // Each payload is paired with a TrackDownloadId built from the download
                    // request's id, so the filter receives both.
                    TrackDownloadId(getRequestId(download.request)) to payloadData
                } else {
                    null
                }
            }

        // The configured filter decides which downloaded tracks are returned.
        val downloadedTrackFilter = configurationProvider.permanentCache.downloadedTrackFilter
        // The filter returns a nullable payload, and a null result removes that track from the
        // returned list.
        return downloadedTracks.mapNotNull { downloadedTrackFilter(it) }
    }
}
