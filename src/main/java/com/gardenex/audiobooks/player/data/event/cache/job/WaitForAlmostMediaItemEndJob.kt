package com.gardenex.audiobooks.player.data.event.cache.job

import com.gardenex.audiobooks.player.domain.player.AudiobookCompositePlayer
import com.gardenex.kit.common.extension.exceptionHandler
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * While the player plays, watches the time left in the played track and calls
 * [onAlmostMediaItemEnd] once per track when less than [ALMOST_END_THRESHOLD] is left.
 */
class WaitForAlmostMediaItemEndJob(
    private val player: AudiobookCompositePlayer,
    private val onAlmostMediaItemEnd: () -> Unit,
) {

    /**
     * The watching job, null until [start] and after it has been cancelled by its owner.
     */
    var job: Job? = null

    /**
     * Media id of the last track for which [onAlmostMediaItemEnd] was called, so a restarted job
     * does not report the same track again.
     */
    private var reportedMediaId: String? = null

    /**
     * Starts watching; a job from an earlier call is cancelled first.
     */
    fun start() {
        job?.cancel()
        job = CoroutineScope(Dispatchers.Main).launch(exceptionHandler) {
            // The progress flow emits the time left in the played track, only while playing.
            player.observeTrackTimeLeft(PROGRESS_INTERVAL_MS, true).collect { timeLeft ->
                val mediaId = player.currentMediaItem?.mediaId
                if (mediaId != null && mediaId != reportedMediaId && timeLeft <= ALMOST_END_THRESHOLD) {
                    reportedMediaId = mediaId
                    onAlmostMediaItemEnd()
                }
            }
        }
    }

    private companion object {
        const val PROGRESS_INTERVAL_MS = 1000L
        val ALMOST_END_THRESHOLD: Duration = 30.seconds
    }
}
