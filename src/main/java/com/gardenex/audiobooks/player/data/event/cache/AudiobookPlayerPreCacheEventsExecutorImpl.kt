/*
 * Queues audiobook tracks for download ahead of playback, driven by player state. A playback
 * listener on the player sends each Playing state to a collector job and starts a job that waits
 * for the current media item to near its end, while any other state stops that wait. The collector
 * passes each trigger, paired with a track composite id, to checkPreCacheRequirements. That method
 * loads the audiobook and decides how much to queue from the trigger type and connectivity. Every
 * queued track goes to the download manager at Medium priority, and release detaches the listener
 * and cancels the inner job of both jobs that start set up.
 */
package com.gardenex.audiobooks.player.data.event.cache

import com.gardenex.audiobooks.player.data.adapter.AudiobookPlayerPlaybackStateListenerAdapter
import com.gardenex.audiobooks.player.data.event.cache.job.PreCacheEventsCollectorJob
import com.gardenex.audiobooks.player.data.event.cache.job.WaitForAlmostMediaItemEndJob
import com.gardenex.audiobooks.player.data.event.cache.model.PreCacheTriggerEvent
import com.gardenex.audiobooks.player.data.extension.getTracksAtOrAfter
import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerPreCacheEventsExecutor
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadManager
import com.gardenex.audiobooks.player.domain.manager.model.AudiobookTrackDownloadPriority
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel.Track.CompositeId.Companion.trimAfterSeparator
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.domain.player.AudiobookCompositePlayer
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerDataProvider
import com.gardenex.audiobooks.player.domain.provider.model.AudiobookDataProviderResult
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository

import javax.inject.Inject

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours

import timber.log.Timber

class AudiobookPlayerPreCacheEventsExecutorImpl @Inject constructor(
    private val player: AudiobookCompositePlayer,
    private val dataProvider: AudiobookPlayerDataProvider,
    private val downloadManager: AudiobookDownloadManager,
    private val connectivityRepository: ConnectivityRepository
) : AudiobookPlayerPreCacheEventsExecutor {

    /**
     * These are set by start and read by the listener and release; each stays null until start
     * runs, so calling release first does nothing.
     */
    private var playbackStateListener: AudiobookPlayerPlaybackStateListenerAdapter? = null
    private var collectorJob: PreCacheEventsCollectorJob? = null
    private var almostMediaItemEndJob: WaitForAlmostMediaItemEndJob? = null

    override fun start() {
        playbackStateListener = AudiobookPlayerPlaybackStateListenerAdapter { playbackState ->
            if (playbackState == AudiobookPlayerPlaybackState.Playing) {
                // Watch for the end of the current track once playback starts
                almostMediaItemEndJob?.start()
                collectorJob?.trigger(PreCacheTriggerEvent.Playing)
            } else {
                // Only the inner job is cancelled, so the next Playing state can start it again.
                almostMediaItemEndJob?.let { endJob ->
                    endJob.job?.cancel()
                    endJob.job = null
                }
            }
        }
        player.addListener(playbackStateListener!!)

        // Each emitted event is a pair: the first part wraps a composite id, which the lambda
        // unwraps with value, and the second part is the trigger.
        collectorJob = PreCacheEventsCollectorJob(player) { event ->
            checkPreCacheRequirements(event.first.value, event.second)
        }
        collectorJob!!.start()

        // This job is created but not started here; the listener starts it on each Playing state.
        // When the wait finishes, it feeds AlmostMediaItemEnd into the same collector, so both
        // triggers share one handling path.
        almostMediaItemEndJob = WaitForAlmostMediaItemEndJob(player) {
            collectorJob?.trigger(PreCacheTriggerEvent.AlmostMediaItemEnd)
        }
    }

    /**
     * Only the inner jobs are cancelled and cleared; the wrapper objects and the listener field
     * keep their values after release.
     */
    override fun release() {
        playbackStateListener?.let { player.removeListener(it) }
        almostMediaItemEndJob?.let {
            it.job?.cancel()
            it.job = null
        }
        collectorJob?.let {
            it.job?.cancel()
            it.job = null
        }
    }

    private suspend fun checkPreCacheRequirements(trackCompositeId: String, event: PreCacheTriggerEvent) {
        Timber.d("CheckPreCacheRequirements: trackCompositeId = $trackCompositeId, event: $event")

        // Both the audiobook id and the disc-track index are parsed from the composite id after
        // trimAfterSeparator is applied.
        val audiobookId = trackCompositeId.trimAfterSeparator().getAudiobookId()
        val index = trackCompositeId.trimAfterSeparator().parseDiscTrackIndex()
        when (val result = dataProvider.getAudiobook(audiobookId.value)) {
            is AudiobookDataProviderResult.Success -> {
                val audiobook = result.data
                // Near the end of a track with a connection, only the following track is queued;
                // without a connection an hour of listening is queued instead. A Playing trigger
                // queues one hour online or two offline.
                when(event) {
                    PreCacheTriggerEvent.AlmostMediaItemEnd -> {
                        if (connectivityRepository.isConnected()) {
                            preCacheNextTrack(audiobook, index)
                        } else {
                            preCacheTracksByRequiredTime(audiobook, index, requiredTime = 1.hours)
                        }
                    }
                    PreCacheTriggerEvent.Playing -> {
                        if (connectivityRepository.isConnected()) {
                            preCacheTracksByRequiredTime(audiobook, index, requiredTime = 1.hours)
                        } else {
                            preCacheTracksByRequiredTime(audiobook, index, requiredTime = 2.hours)
                        }
                    }
                }
            }
            // Both error results only log a warning; nothing is queued and no retry happens here.
            AudiobookDataProviderResult.Error.BadValue,
            AudiobookDataProviderResult.Error.InvalidState,
                -> Timber.w("Error getting data for audiobookId: ${audiobookId.value}")
        }
    }

    private suspend fun preCacheNextTrack(audiobook: AudiobookPlayerModel.Audiobook, index: DiscTrackIndex) {
        // This takes the element at position 1 of the list from getTracksAtOrAfter, skipping the
        // one at position 0; with fewer than two tracks it returns without queueing.
        val preCachedTracks = audiobook.getTracksAtOrAfter(index).getOrNull(1) ?: return

        downloadManager.enqueueTrackDownload(track = preCachedTracks, priority = AudiobookTrackDownloadPriority.Medium)
        Timber.d("Automatically pre cache next track ID: ${preCachedTracks.compositeId.value}, duration: ${preCachedTracks.duration}")
    }

    private suspend fun preCacheTracksByRequiredTime(
        audiobook: AudiobookPlayerModel.Audiobook,
        index: DiscTrackIndex,
        requiredTime: Duration
    ) {
        val tracks = audiobook.getTracksAtOrAfter(index)
        val currentTrackPosition = player.currentTrackPosition
        // Scale the required listening time by the playback speed
        val duration = requiredTime * player.getPlaybackParameters().speed.toDouble()
        // With exactly one track, that track is queued whatever the budget; an empty list queues
        // nothing.
        val preCachedTracks = when (tracks.size) {
            0 -> emptyList()
            1 -> listOf(tracks.last())
            else -> {
                // At speed 1.5 a required hour becomes 90 minutes of track time, and
                // the current track position is added on top to form the starting budget.
                var remainingDuration = duration + currentTrackPosition
                val queueTracks = mutableListOf<AudiobookPlayerModel.Track>()
                // A track is added while the budget is still above zero before it, so the last
                // track added may run past the budget. For example, at speed 1.0 with one hour
                // required and a position of 10 minutes, the budget is 70 minutes; tracks of 40,
                // 30 and 20 minutes leave 30 and then 0, so only the first two are queued.
                for (track in tracks) {
                    if (remainingDuration <= Duration.ZERO) break
                    queueTracks.add(track)
                    remainingDuration -= track.duration
                }
                queueTracks
            }
        }

        // Tracks are enqueued in list order, one call each, all at Medium priority.
        for (track in preCachedTracks) {
            downloadManager.enqueueTrackDownload(track = track, priority = AudiobookTrackDownloadPriority.Medium)
            Timber.d("Automatically pre cache track ID: ${track.compositeId.value}, duration: ${track.duration} by required time: $requiredTime")
        }
    }
}
