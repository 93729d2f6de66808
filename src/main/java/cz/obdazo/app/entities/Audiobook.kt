/*
 * Models an audiobook whose tracks are grouped into volumes keyed from 1 and exposes them to a
 * player as discs and as packed disc-track indexes. Each index is an Int with the zero-based disc
 * in the upper 16 bits and the track position in the lower 16. getTrack unpacks an index and
 * returns null when either part is out of range. isValid checks that every packed index resolves
 * to a track. The file accessors always throw.
 */
package cz.obdazo.app.entities

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.media.data.audiobook.IllegalTrackStateException
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

import timber.log.Timber

/**
 * Represents audiobook content item.
 */
class Audiobook(
	contentId: String,
	title: String,
) : ContentItem("audiobook", contentId, title), AudiobookMediaItem {
	companion object {

		const val DEEP_LINK_GROUP_ID = "audiobook"

		/**
		 * Helper function used to transform content id to unique id.
		 */
		@Deprecated("Does not have to be public -> internal")
		fun idToUniqueId(id: String): String {
			return "audiobook-$id"
		}
	}

	/**
	 * List of book readers.
	 */
	var readers: ArrayList<String>? = null

	/**
	 * List of book volumes/parts, key is volume number (starts at 1), entry is volume tracks.
	 */
	var volumes: Map<Int, List<Track>> = emptyMap()

	/**
	 * @see DEEP_LINK_GROUP_ID
	 */
	@Transient
	override val deepLinkGroupId: String = DEEP_LINK_GROUP_ID

	override val uniqueId: String
		get() = idToUniqueId(contentId)

	override val fileName: Nothing
		get() = throw UnsupportedOperationException()

	/**
	 * Discs follow the map's iteration order, which need not be sorted by volume number.
	 */
	override val discs: List<Disc>
		get() = volumes.map { volumeTracks -> Disc(volumeTracks.value) }

	override val totalTrackCount: Int
		get() = volumes.values.sumOf { trackList -> trackList.size }

	override val id: String
		get() = contentId

	/* FUNCTIONS */

	override fun getFileUrl(useCache: Boolean, maxSize: Long?): Nothing {
		throw UnsupportedOperationException()
	}

	override val authorsString: String? get() = super.authorsString

	fun getReadersString(): String? =
		readers?.joinToString()

	/**
	 * Any exception while building or resolving indexes is logged and reported as invalid rather
	 * than rethrown.
	 */
	override val isValid: Boolean get() {
		try {
			if (discs.isEmpty()) {
				return false
			}

			val discTrackIndexList = discTrackIndexList

			if (discTrackIndexList.isEmpty()) {
				return false
			}

			for (discTrackIndex in discTrackIndexList) {
				val track = getTrack(discTrackIndex)

				if (track == null) {
					return false
				}
			}

			return true
		} catch (ex: Exception) {
			Timber.e(ex)
			return false
		}
	}

	override val discTrackIndexList: List<DiscTrackIndex> get() {
		val indexList = mutableListOf<DiscTrackIndex>()

		// Example: volume 2, track 3 packs to 3 or (1 shl 16) = 65539.
		for ((volume, trackList) in volumes) {
			val indexes = trackList.indices

			// Disc number in the upper 16 bits, track index in the lower 16 bits
			indexList += indexes.map { i -> DiscTrackIndex(i or ((volume - 1) shl 16)) }
		}

		return indexList
	}

	private fun getTrackList(discNumber: Int): List<Track>? {
		// Volume keys start at 1, disc numbers at 0
		return volumes[discNumber + 1]
	}

	override fun getTrackId(index: DiscTrackIndex): String {
		val track = getTrack(index)

		if (track != null) {
			return track.id.value
		} else {
			// Throws instead of returning null, unlike getTrack.
			throw IllegalTrackStateException("Unknown track ID for Audiobook $title, track index: ${index.value}")
		}
	}

	override fun getTrack(index: DiscTrackIndex): Track? {
		val value = index.value
		val trackList = getTrackList(value shr 16)
		// Unpacking 65539 gives 65539 shr 16 = 1, which is volume key 2, and 65539 and 0xffff = 3,
		// which is the track position. Each volume can therefore address track positions 0 to
		// 65535.
		return trackList?.getOrNull(value and 0xffff)
	}
}
