/*
 * Resume point for a download: the stored ETag and the next byte offset.
 */
package com.gardenex.downloader2.data.remote.model

data class PartialContentData(
    val eTag: String,
    val startRange: Long
)
