/*
 * Room row for one download, keyed by item id: its group, source URL, target path, position within
 * the group, status, and an optional total size and deep link.
 */
package com.gardenex.downloader2.data.registry.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DownloadItemEntity(
    @PrimaryKey
    @ColumnInfo
    val id: String,
    @ColumnInfo
    val groupId: String,
    @ColumnInfo
    val label: String,
    @ColumnInfo
    val url: String,
    @ColumnInfo
    val storagePath: String,
    @ColumnInfo
    val ordering: Int,
    @ColumnInfo
    val status: DownloadStatus,
    @ColumnInfo
    val totalSize: Long?,
    @ColumnInfo
    val deepLink: String?
) {
    companion object
}
