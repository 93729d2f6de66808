package com.gardenex.audiobooks.player.domain.sleeptimer.model

/**
 * Event of the sleep timer mode that stops playback at the end of a track instead of after a
 * time.
 */
sealed interface AudiobookPlayerSleepTimerWaitForMediaItemEndEvent {

    /**
     * The mode is off.
     */
    data object Disabled : AudiobookPlayerSleepTimerWaitForMediaItemEndEvent

    /**
     * The mode is on; which track's end stops playback is given by the subtype.
     */
    sealed interface Enabled : AudiobookPlayerSleepTimerWaitForMediaItemEndEvent {

        /**
         * Playback stops at the end of the track played now.
         */
        data object Current : Enabled

        /**
         * Playback stops at the end of the track after the one played now.
         */
        data object Next : Enabled
    }
}
