package com.gardenex.audiobooks.player.domain.event

/**
 * Pre-caches the tracks ahead of the played one when playback starts and when a track is about to end.
 */
interface AudiobookPlayerPreCacheEventsExecutor {

    /**
     * Starts watching the player for pre-cache events.
     */
    fun start()

    /**
     * Stops watching the player for pre-cache events.
     */
    fun release()
}
