package com.gardenex.audiobooks.player.domain.event

/**
 * Keeps the session activity of the media session pointed at the audiobook being played.
 */
interface AudiobookPlayerContentIntentEventExecutor {

    /**
     * Starts following the played audiobook.
     */
    fun start()

    /**
     * Stops following the played audiobook.
     */
    fun release()
}
