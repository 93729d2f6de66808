package com.gardenex.audiobooks.player.data.model

/**
 * Availability of a cast session on which the player can play.
 */
sealed interface CastSenderSessionAvailabilityState {

	/**
	 * A cast session is connected, so playback can move to the cast player.
	 */
	data object Available : CastSenderSessionAvailabilityState

	/**
	 * No cast session can be used.
	 *
	 * @property keepCurrentPlayer true when the session is only suspended (e.g. the connection was
	 * lost for a while), so playback stays on the current player instead of moving back to the
	 * local one
	 */
	data class Unavailable(
		val keepCurrentPlayer: Boolean = false,
	) : CastSenderSessionAvailabilityState
}
