package cz.obdazo.app.entities

import com.gardenex.kit.media.domain.book.model.BookMediaItem

/**
 * Represents ebook.
 */
class Book(
	contentId: String,
	title: String,
) : ContentItem("ebook", contentId, title), BookMediaItem {
	companion object {

		const val DEEP_LINK_GROUP_ID = "book"
	}

	/**
	 * @see DEEP_LINK_GROUP_ID
	 */
	@Transient
	override val deepLinkGroupId: String = DEEP_LINK_GROUP_ID

	/**
	 * Get preferred book file format to use, priority: EPUB, MOBI, PDF, PDF2
	 */
	override val preferredFormat: String
		get() {
			val formats = formats

			if (formats == null) {
				// Unknown formats, assume EPUB by default
				return "epub"
			}

			// The first match wins, so EPUB beats MOBI, then PDF, then PDF2. Unrecognised format
			// lists fall back to EPUB as well.
			return when {
				formats.contains("epub") -> "epub"
				formats.contains("mobi") -> "mobi"
				formats.contains("pdf") -> "pdf"
				formats.contains("pdf2") -> "pdf2"
				else -> "epub"
			}
		}

	/**
	 * Built from the item type and content id joined by a hyphen.
	 */
	override val uniqueId: String
		get() = "$type-$contentId"
}
