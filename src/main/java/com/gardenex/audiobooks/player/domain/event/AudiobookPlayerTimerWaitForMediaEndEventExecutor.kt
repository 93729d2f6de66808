package com.gardenex.audiobooks.player.domain.event

/**
 * Ends the sleep timer that waits for the end of a track once that track has ended.
 */
interface AudiobookPlayerTimerWaitForMediaEndEventExecutor {

    /**
     * Starts watching the sleep timer events and the player.
     */
    fun start()

    /**
     * Stops watching the sleep timer events and the player.
     */
    fun release()
}
