package com.gardenex.kit.media.data.shared.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.gardenex.kit.media.data.shared.database.converter.CacheDatabaseTypeConverters
import com.gardenex.kit.media.data.shared.database.dao.CacheItemDao
import com.gardenex.kit.media.data.shared.database.model.CacheItemEntity

/**
 * Room database defining the internal storage of cache items metadata.
 */
@Database(entities = arrayOf(CacheItemEntity::class), version = 1)
@TypeConverters(CacheDatabaseTypeConverters::class)
abstract class CacheDatabase : RoomDatabase() {

    /**
     * Access the Cache Item DAO.
     */
    abstract fun cacheItemDao(): CacheItemDao

}
