package com.gardenex.kit.media.data.shared.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.gardenex.kit.media.domain.shared.repository.model.CacheDataType
import java.util.Date

/**
 * A class that represents the CacheItem Room entity.
 */
@Entity(tableName = "cache_item")
data class CacheItemEntity(
    @PrimaryKey @ColumnInfo(name = "id") val itemId: String,
    @ColumnInfo(name = "data") val itemData: String,
    @ColumnInfo(name = "last_access_utc") val lastAccessUtc: Date,
    @ColumnInfo(name = "type") val dataType: CacheDataType,
    @ColumnInfo(name = "is_downloaded") val isDownloaded: Boolean
)
