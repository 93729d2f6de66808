/*
 * Carries the book data a text-to-speech player needs and can be passed in a Parcel. Identity
 * rests on id and path alone, so two copies that differ only in title, locale, subtitle or cover
 * count as equal.
 */
package com.gardenex.tts.domain.player.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Locale

/**
 * Book for reading by text-to-speech player. Wraps [Book].
 */
@Parcelize
data class TextToSpeechBook(
	val id: String,
	val path: String,
	val title: String,
	val locale: Locale,
	val subtitle: String?,
	val coverUrl: String?
) : Parcelable {

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}

		if (other !is TextToSpeechBook) {
			return false
		}

		if (this.id != other.id) {
			return false
		}

		if (this.path != other.path) {
			return false
		}

		return true
	}

	/**
	 * Combines the same two fields that equals compares, so equal books share a hash.
	 */
	override fun hashCode(): Int {
		var result = this.id.hashCode()
		result = 31 * result + this.path.hashCode()
		return result
	}

	override fun toString(): String =
		"TextToSpeechBook(id=$id, path=$path, title=$title, locale=$locale, subtitle=$subtitle, coverUrl=$coverUrl)"
}
