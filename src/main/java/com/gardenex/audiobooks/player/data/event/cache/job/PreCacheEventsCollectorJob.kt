package com.gardenex.audiobooks.player.data.event.cache.job

import com.gardenex.audiobooks.player.data.event.cache.model.PreCacheTriggerEvent
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.player.AudiobookCompositePlayer
import com.gardenex.kit.common.extension.exceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Collects the pre-cache trigger events and hands each of them, paired with the composite id of
 * the track played at that moment, to [onEvent]. Events are handled one after another in the order
 * they were triggered; an event triggered while no job runs is lost.
 */
class PreCacheEventsCollectorJob(
    private val player: AudiobookCompositePlayer,
    private val onEvent: suspend (Pair<AudiobookPlayerModel.Track.CompositeId, PreCacheTriggerEvent>) -> Unit,
) {

    private val events = MutableSharedFlow<PreCacheTriggerEvent>(extraBufferCapacity = EVENTS_BUFFER_CAPACITY)

    /**
     * The collecting job, null until [start] and after it has been cancelled by its owner.
     */
    var job: Job? = null

    /**
     * Starts collecting the events; a job from an earlier call is cancelled first.
     */
    fun start() {
        job?.cancel()
        // The player is read on the main thread, at the moment each event is handled.
        job = CoroutineScope(Dispatchers.Main).launch(exceptionHandler) {
            events.collect { event ->
                val mediaId = player.currentMediaItem?.mediaId
                if (mediaId.isNullOrEmpty()) {
                    Timber.d("PreCache event $event skipped, no media item is played.")
                } else {
                    onEvent(AudiobookPlayerModel.Track.CompositeId(mediaId) to event)
                }
            }
        }
    }

    /**
     * Queues [event] for the collecting job. Never suspends; when the buffer is full, the event is
     * dropped.
     */
    fun trigger(event: PreCacheTriggerEvent) {
        events.tryEmit(event)
    }

    private companion object {
        const val EVENTS_BUFFER_CAPACITY = 16
    }
}
