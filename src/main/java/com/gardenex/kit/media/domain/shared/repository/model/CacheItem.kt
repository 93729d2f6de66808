/*
 * Holds one cached entry: its id, content string, last access time, data type and download flag.
 */
package com.gardenex.kit.media.domain.shared.repository.model

import java.util.Date

data class CacheItem(
    val itemId: String,
    val contentData: String,
    val lastAccessDateUtc: Date,
    val dataType: CacheDataType,
    val isDownloaded: Boolean
)
