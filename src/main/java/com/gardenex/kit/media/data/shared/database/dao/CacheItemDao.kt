/*
 * Declares Room SQL over the cache_item table, which holds one metadata row per cache item keyed
 * by id. The type column holds the CacheDataType code, and is_downloaded holds 0 or 1.
 */
package com.gardenex.kit.media.data.shared.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.gardenex.kit.media.data.shared.database.model.CacheItemEntity
import com.gardenex.kit.media.domain.shared.repository.model.CacheDataType

import java.util.Date

import kotlinx.coroutines.flow.Flow

/**
 * Data access object for the [CacheItemEntity] entity.
 */
@Dao
interface CacheItemDao {

    /**
     * Passing false matches every row of the type, since :downloaded = 0 is then true; passing
     * true keeps only rows with is_downloaded = 1.
     */
    @Query("SELECT * FROM cache_item WHERE type = :type AND (:downloaded = 0 OR is_downloaded = :downloaded)")
    suspend fun getByTypeAndDownloaded(type: CacheDataType, downloaded: Boolean): List<CacheItemEntity>

    @Query("SELECT * FROM cache_item WHERE id = :id LIMIT 1")
    suspend fun getById(id: String): CacheItemEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg usages: CacheItemEntity)

    @Query("UPDATE cache_item SET last_access_utc = :date WHERE id = :id")
    suspend fun updateLastAccess(id: String, date: Date)

    @Query("UPDATE cache_item SET is_downloaded = :downloaded WHERE id = :id")
    suspend fun setDownloaded(id: String, downloaded: Boolean)

    /**
     * Not suspending; the returned Flow re-queries whenever cache_item changes.
     */
    @Query("SELECT * FROM cache_item WHERE type = :type")
    fun observeByType(type: CacheDataType): Flow<List<CacheItemEntity>>

    /**
     * Not suspending, so it blocks the calling thread.
     */
    @Query("DELETE FROM cache_item WHERE id IN (:ids)")
    fun deleteByIds(vararg ids: String)

}
