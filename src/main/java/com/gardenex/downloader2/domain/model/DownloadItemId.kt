package com.gardenex.downloader2.domain.model

/**
 * Represents inline class for download item ID.
 */
@JvmInline
value class DownloadItemId(val value: String)
