package com.gardenex.audiobooks.player.domain.event

/**
 * Observes the player events of the media library service through the event executors.
 */
interface AudiobookPlayerEventsObserver {

    /**
     * Starts all event executors.
     */
    fun start()

    /**
     * Releases all event executors.
     */
    fun release()
}
