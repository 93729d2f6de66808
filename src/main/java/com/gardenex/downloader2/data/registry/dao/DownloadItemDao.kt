/*
 * Declares the Room contract for download_item rows, which are keyed by id and grouped by group_id
 * with an integer ordering in each group. Status is written and filtered as a set of
 * DownloadStatus values. Reads return entities or null, and nothing is thrown when a row is
 * absent.
 */
package com.gardenex.downloader2.data.registry.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.gardenex.downloader2.data.registry.model.DownloadItemEntity
import com.gardenex.downloader2.data.registry.model.DownloadStatus

@Dao
internal interface DownloadItemDao {

    /**
     * A row that conflicts with an existing one on a unique key replaces it instead of failing, so
     * re-inserting an id overwrites every column.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: DownloadItemEntity)

    @Query(
        "UPDATE download_item SET status = :status " +
            "WHERE id = :id"
    )
    suspend fun updateStatus(id: String, status: DownloadStatus)

    @Query(
        "UPDATE download_item SET total_size = :totalSize " +
            "WHERE id = :id"
    )
    suspend fun updateTotalSize(id: String, totalSize: Long?)

    @Query(
        "SELECT * FROM download_item " +
            "WHERE group_id = :groupId AND status IN (:statuses)"
    )
    suspend fun getByGroupAndStatuses(groupId: String, statuses: Array<DownloadStatus>): List<DownloadItemEntity>

    @Query(
        "SELECT * FROM download_item " +
            "WHERE group_id = :groupId AND status IN (:statuses) " +
            "ORDER BY ordering ASC LIMIT 1"
    )
    /**
     * Among matching rows in the group, returns the one with the lowest ordering, or null when
     * none match.
     */
    suspend fun getFirstByGroupAndStatuses(groupId: String, statuses: Array<DownloadStatus>): DownloadItemEntity?

    @Query(
        "SELECT * FROM download_item " +
            "WHERE id = :id AND status IN (:statuses) LIMIT 1"
    )
    suspend fun findByIdAndStatuses(id: String, statuses: Array<DownloadStatus>): DownloadItemEntity?

    @Query("DELETE FROM download_item WHERE id IN (:ids)")
    fun deleteByIds(vararg ids: String)

    /**
     * MAX over no rows gives SQL NULL, so a group with no rows returns null rather than 0.
     */
    @Query("SELECT MAX(ordering) FROM download_item WHERE group_id = :groupId")
    suspend fun getMaxOrdering(groupId: String): Int?
}
