package com.gardenex.audiobooks.player.domain.model

/**
 * Playback state of the audiobook player, as reported to the app.
 *
 * Sealed, so an exhaustive when over it needs no else branch.
 */
sealed interface AudiobookPlayerPlaybackState {

    /**
     * The player is loading or buffering the current track.
     */
    data object Preparing : AudiobookPlayerPlaybackState

    /**
     * The player is playing.
     */
    data object Playing : AudiobookPlayerPlaybackState

    /**
     * The player is paused and keeps its playlist.
     *
     * @property reason why the playback was paused; a plain pause counts as [Reason.USER]
     */
    data class Paused(
        val reason: Reason = Reason.USER,
    ) : AudiobookPlayerPlaybackState {

        /**
         * Reason of a pause.
         */
        enum class Reason {
            /** Paused by the user or by a controller. */
            USER,

            /** The end of the playlist was reached. */
            ENDED,

            /** The audio focus was lost. */
            AUDIO_FOCUS_LOSS,

            /** Playback failed with an error. */
            ERROR,
        }
    }

    /**
     * The player is stopped (idle) and has nothing prepared.
     *
     * @property reason why the playback was stopped; a plain stop counts as [Reason.ACTION]
     */
    data class Stopped(
        val reason: Reason = Reason.ACTION,
    ) : AudiobookPlayerPlaybackState {

        /**
         * Reason of a stop.
         */
        enum class Reason {
            /** Stopped by an action of the user or of the app. */
            ACTION,

            /** Stopped because the playback was completed. */
            COMPLETED,

            /** The player went idle on its own, with no other change reported with it. */
            FORCED,
        }
    }
}
