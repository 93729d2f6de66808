package com.gardenex.kit.media.data.shared.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.gardenex.kit.media.domain.shared.repository.model.CacheDataType
import java.util.Date

/**
 * A class that represents the CacheItem Room entity.
 */
@Entity
data class CacheItemEntity(
    @PrimaryKey @ColumnInfo val id: String,
    @ColumnInfo val data: String,
    @ColumnInfo val lastAccessUtc: Date,
    @ColumnInfo val type: CacheDataType,
    @ColumnInfo val isDownloaded: Boolean
)
