/*
 * Keeps a record of the audiobook last played and the listening position inside it by watching the
 * composite player. Two sources feed the same storage calls: a playback-state listener, which
 * saves the book id on every state change and the position whenever playback leaves Playing, and a
 * coroutine that polls the position while playing. start() wires up both sources and release()
 * tears them down. Each write runs in its own IO coroutine.
 */
package com.gardenex.audiobooks.player.data.event

import com.gardenex.audiobooks.player.data.adapter.AudiobookPlayerPlaybackStateListenerAdapter
import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerLastPlayedEventExecutor
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.domain.model.TrackPosition
import com.gardenex.audiobooks.player.domain.player.AudiobookCompositePlayer
import com.gardenex.audiobooks.player.domain.repository.AudiobookPlayerStorageRepository
import com.gardenex.kit.common.extension.exceptionHandler
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

class AudiobookPlayerLastPlayedEventExecutorImpl @Inject constructor(
    private val player: AudiobookCompositePlayer,
    private val storageRepository: AudiobookPlayerStorageRepository,
) : AudiobookPlayerLastPlayedEventExecutor {

    /**
     * Holds the polling collector so a repeated start() can cancel the old one and release() can
     * stop it.
     */
    private var lastPositionUpdateJob: Job? = null

    /**
     * Runs on every state change, so the stored book id follows the player, and a null id is
     * passed on as null.
     */
    private val playbackStateListener = AudiobookPlayerPlaybackStateListenerAdapter { playbackState ->
        storeLastPlayedAudiobookId(player.audiobookId)
        if (playbackState != AudiobookPlayerPlaybackState.Playing) {
            // The position is saved only when playback stops or pauses; a null track id skips the
            // save.
            storeLastPosition(player.currentTrackPosition, player.currentTrackId ?: return@AudiobookPlayerPlaybackStateListenerAdapter)
        }
    }

    override fun start() {
        player.addListener(playbackStateListener)

        // Cancelling first keeps a second start() from leaving two collectors saving the same
        // position.
        lastPositionUpdateJob?.cancel()
        lastPositionUpdateJob =
            CoroutineScope(Dispatchers.Main).launch(exceptionHandler) {
                // While playing, the position is saved right away and then every 2 seconds; ticks
                // while the track id is null are dropped.
                player
                    .observeTrackPosition(
                        interval = 2.seconds.inWholeMilliseconds,
                        activeOnly = true,
                    )
                    .mapNotNull { position ->
                        player.currentTrackId?.let {
                            // The track id is read at each tick, so the position is paired with
                            // whatever track is current then.
                            AudiobookDiscTrackId(it) to position
                        }
                    }
                    .collect { (discTrackId, position) ->
                        storeLastPosition(position, discTrackId.value)
                    }
            }
    }

    /**
     * Each call launches a new, unowned IO scope, so release() does not cancel writes that are
     * already pending.
     */
    fun storeLastPlayedAudiobookId(audiobookId: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            Timber.d("StoreLastPlayedAudiobookId: audiobookId = ${audiobookId?.let {
                AudiobookId(it)
            }}")
            storageRepository.setCurrentAudiobookId(audiobookId?.let { AudiobookId(it) })
        }
    }

    /**
     * Returns the launched Job, but both callers in this class ignore it, so saves are
     * fire-and-forget.
     */
    fun storeLastPosition(
        position: Duration,
        trackId: String,
    ): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            Timber.d("StoreLastPosition: trackId = ${AudiobookDiscTrackId(trackId)}, position: $position")
            // The check runs inside the coroutine, after the debug log, so blank ids are still
            // logged before being skipped.
            if (trackId.isBlank()) {
                Timber.w("StoreLastPosition: AudiobookDiscTrackId value is blank, this should not happen.")
                return@launch
            }
            storageRepository.savePosition(
                audiobookId = AudiobookDiscTrackId(trackId).getAudiobookId(),
                position =
                    TrackPosition(
                        trackIndex =
                            AudiobookDiscTrackId(trackId)
                                .parseDiscTrackIndex(),
                        position = position,
                    ),
            )
        }
    }

    /**
     * Removing the listener here stops the saves that pauses and stops would trigger; writes
     * already launched still finish.
     */
    override fun release() {
        lastPositionUpdateJob?.cancel()
        lastPositionUpdateJob = null

        player.removeListener(playbackStateListener)
    }
}
