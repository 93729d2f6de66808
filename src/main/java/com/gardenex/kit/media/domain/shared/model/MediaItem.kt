package com.gardenex.kit.media.domain.shared.model

import android.net.Uri
import java.util.Date

/**
 * Common contract of every item the media kit stores, downloads and opens: books, magazines and
 * audiobooks. [uniqueId] keys the item in the persistent cache and in the background downloader.
 */
interface MediaItem {

    val uniqueId: String

    val title: String

    val provider: String?

    /**
     * Content type sent to the server when the file URL is built.
     */
    val typeValue: String?

    val deepLink: String

    /**
     * Name of the local file the item is stored under.
     */
    val fileName: String

    val coverUri: Uri?

    val originalCoverUri: Uri?

    /**
     * Time the item data was last changed, or null when it is not known.
     */
    val dataModifiedTime: Date?

    val isValid: Boolean

    val isComplete: Boolean

    val isPurchasedOrInstant: Boolean

    val isDownloaded: Boolean

    /**
     * URL of the item file; [isSample] picks the sample instead of the full file.
     */
    fun getFileUrl(isSample: Boolean, version: Long?): String

    fun setDownloaded(isDownloaded: Boolean, dataModifiedTime: Date?)
}
