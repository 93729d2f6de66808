/*
 * Joins an audiobook id and the raw disc-track int with a pipe; for example, "abc" with 65538
 * gives "abc|65538". Parsing splits at the first pipe, so an id that contains a pipe does not
 * round-trip.
 */
package com.gardenex.audiobooks.player.data.model

/** Track identifier in the form "audiobookId|discTrackIndex". */
@JvmInline
value class AudiobookDiscTrackId(
	val value: String,
) {
	fun getAudiobookId(): AudiobookId = AudiobookId(value = value.substringBefore(delimiter = "|"))

	fun parseDiscTrackIndex(): DiscTrackIndex = DiscTrackIndex(value = value.substringAfter(delimiter = "|").toInt())

	companion object {
		@JvmStatic
		fun create(
			audiobookId: AudiobookId,
			discTrackIndex: DiscTrackIndex,
		): AudiobookDiscTrackId = AudiobookDiscTrackId(value = "${audiobookId.value}|${discTrackIndex.value}")
	}
}
