/*
 * Wraps a Magazine with a parent id and timestamp so it can be stored as a media item. Every
 * MagazineDataMediaItem member delegates to the wrapped magazine, so reads and downloaded-state
 * writes act on that same object. The SerializedName keys fix the field names in the stored JSON.
 */
package cz.obdazo.app.magazine.domain.model

import android.net.Uri

import com.google.gson.annotations.SerializedName
import com.gardenex.kit.media.domain.magazine.model.MagazineDataMediaItem

import cz.obdazo.app.entities.Magazine

import java.util.Date

@Deprecated("")
data class MagazineData(
	@SerializedName("magazine") override val magazine: Magazine,
	@SerializedName("parentId") override val parentId: String?,
	@SerializedName("timestamp") override val timestamp: Long?
): MagazineDataMediaItem {

	override val uniqueId: String
		get() = magazine.uniqueId

	override val isValid: Boolean
		get() = magazine.isValid

	override val isPurchasedOrInstant: Boolean
		get() = magazine.isPurchasedOrInstant

	override val fileName: String
		get() = magazine.fileName

	/**
	 * Passes preview and version straight through, so the wrapped magazine builds the URL itself.
	 */
	override fun getFileUrl(preview: Boolean, version: Long?): String {
		return magazine.getFileUrl(preview, version)
	}

	override val coverUri: Uri?
		get() = magazine.coverUri

	override val originalCoverUri: Uri?
		get() = magazine.originalCoverUri

	override val title: String
		get() = magazine.title

	override val isComplete: Boolean
		get() = magazine.isComplete

	override val provider: String?
		get() = magazine.provider

	override val typeValue: String?
		get() = magazine.typeValue

	override val deepLink: String
		get() = magazine.deepLink

	override val dataModifiedTime: Date?
		get() = magazine.dataModifiedTime

	override val isDownloaded: Boolean
		get() = magazine.isDownloaded

	/**
	 * Writes through to the wrapped Magazine instance, so the change is seen by every holder of
	 * that instance.
	 */
	override fun setDownloaded(downloaded: Boolean, dataModifiedTime: Date?) {
		magazine.setDownloaded(downloaded, dataModifiedTime)
	}
}
