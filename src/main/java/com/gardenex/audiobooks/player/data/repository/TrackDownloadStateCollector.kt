/*
 * Receives Media3 Download updates and keeps only those whose disc-track id belongs to the given
 * audiobook. For each one it stores the track's state in the shared mutable map. Each time a
 * track's state changes, it sends a snapshot of the whole map through the producer scope.
 */
package com.gardenex.audiobooks.player.data.repository

import androidx.media3.exoplayer.offline.Download
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.toDiscTrackStatePair
import com.gardenex.audiobooks.player.domain.model.AudiobookTrackDownloadState
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.onFailure
import timber.log.Timber

internal class TrackDownloadStateCollector(
    private val audiobookId: AudiobookId,
    private val downloadStates: MutableMap<DiscTrackIndex, AudiobookTrackDownloadState>,
    private val producerScope: ProducerScope<Map<DiscTrackIndex, AudiobookTrackDownloadState>>,
) : (Download) -> Unit {

    override fun invoke(download: Download) {
        val trackState = download
            .toDiscTrackStatePair()
            ?.takeIf { (discTrackId, _) ->
                discTrackId.getAudiobookId() == audiobookId
            }
            ?.let { (discTrackId, state) -> discTrackId.parseDiscTrackIndex() to state }

        // Sending only on change avoids duplicate snapshots. toMap sends a copy, so later changes
        // to the map do not affect values already sent. trySend does not suspend, and when it
        // fails the error is only logged while the map keeps the new state.
        if (trackState != null && downloadStates[trackState.first] != trackState.second) {
            downloadStates[trackState.first] = trackState.second
            producerScope.trySend(downloadStates.toMap()).onFailure { error -> Timber.e(error) }
        }
    }
}
