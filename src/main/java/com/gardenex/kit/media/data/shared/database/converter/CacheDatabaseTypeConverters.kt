/*
 * Maps the integer type code read from the cache database back to its CacheDataType.
 */
package com.gardenex.kit.media.data.shared.database.converter

import androidx.room.TypeConverter

import com.gardenex.kit.media.domain.shared.repository.model.CacheDataType

/**
 * Type converter definitions for the Cache Database.
 */
class CacheDatabaseTypeConverters {

    @TypeConverter
    fun toCacheDataType(code: Int): CacheDataType {
        // Throws if no entry has this code.
        return CacheDataType.entries.first { it.code == code }
    }

}
