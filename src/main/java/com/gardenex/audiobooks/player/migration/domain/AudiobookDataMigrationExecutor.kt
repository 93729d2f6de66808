package com.gardenex.audiobooks.player.migration.domain

import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import java.io.File

/**
 * The executor migrates audiobook data on new installations / updates etc.
 */
interface AudiobookDataMigrationExecutor {

    /**
     * Runs the migration of booklets data on the side of the library.
     */
    suspend fun migrateAudiobooks()

    /**
     * Runs the migration of booklets tracks on the side of a library.
     *
     * @param track The track to migrate.
     * @param file The file representing the data path of the track.
     * @return True if the migration was successful, else false.
     */
    suspend fun migrateTrack(track: AudiobookPlayerModel.Track, file: File): Boolean

    /**
     * Check if the two paths point to the same location.
     *
     * @return True if the paths are the same, else false.
     */
    fun isSamePath(path1: String, path2: String): Boolean
}
