/*
 * Declares the Room database holding download_item rows mapped from DownloadItemEntity and exposes
 * the DAO that reads and writes them. It also declares a migration spec that drops the eTag column
 * from that table.
 */
package com.gardenex.downloader2.data.registry

import androidx.room.Database
import androidx.room.DeleteColumn
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import com.gardenex.downloader2.data.registry.dao.DownloadItemDao
import com.gardenex.downloader2.data.registry.model.DownloadItemEntity

/**
 * Internal Room database for the downloader.
 */
@Database(
    entities = [DownloadItemEntity::class],
    version = 1,
)
@TypeConverters
internal abstract class DownloaderDatabase : RoomDatabase() {

    /**
     * As an AutoMigrationSpec, this tells Room that the eTag column is removed on purpose rather
     * than lost.
     */
    @DeleteColumn(tableName = "download_item", columnName = "eTag")
    class DeleteETagAutoMigration : AutoMigrationSpec

    abstract fun downloadItemDao(): DownloadItemDao
}
