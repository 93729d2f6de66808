package com.gardenex.audiobooks.player.domain.event

/**
 * Stores the last played audiobook and its playback position while the player plays.
 */
interface AudiobookPlayerLastPlayedEventExecutor {

    /**
     * Starts storing the last played audiobook and position.
     */
    fun start()

    /**
     * Stops storing the last played audiobook and position.
     */
    fun release()
}
