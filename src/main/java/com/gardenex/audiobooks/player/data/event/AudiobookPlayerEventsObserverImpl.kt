/*
 * Groups four player event executors behind one start and release pair. start brings them up in a
 * fixed order: pre-caching, last-played position, content intent, then the timer
 * wait-for-media-end. release tears them down in the reverse order, so the last executor started
 * is the first released.
 */
package com.gardenex.audiobooks.player.data.event

import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerContentIntentEventExecutor
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerEventsObserver
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerLastPlayedEventExecutor
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerPreCacheEventsExecutor
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerTimerWaitForMediaEndEventExecutor

import javax.inject.Inject

class AudiobookPlayerEventsObserverImpl @Inject constructor(
    private val preCacheEventsExecutor: AudiobookPlayerPreCacheEventsExecutor,
    private val lastPositionEventExecutor: AudiobookPlayerLastPlayedEventExecutor,
    private val contentIntentEventExecutor: AudiobookPlayerContentIntentEventExecutor,
    private val timerWaitForMediaEndEventExecutor: AudiobookPlayerTimerWaitForMediaEndEventExecutor,
) : AudiobookPlayerEventsObserver {

    /**
     * Each call starts every executor once more; nothing here guards against a repeated start.
     */
    override fun start() {
        preCacheEventsExecutor.start()
        lastPositionEventExecutor.start()
        contentIntentEventExecutor.start()
        timerWaitForMediaEndEventExecutor.start()
    }

    /**
     * The reverse order means each executor is released while the ones started before it are still
     * running.
     */
    override fun release() {
        timerWaitForMediaEndEventExecutor.release()
        contentIntentEventExecutor.release()
        lastPositionEventExecutor.release()
        preCacheEventsExecutor.release()
    }
}
