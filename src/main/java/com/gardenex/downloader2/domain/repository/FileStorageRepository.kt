package com.gardenex.downloader2.domain.repository

import java.io.File

/**
 * Repository for the files of download items, addressed by their storage paths.
 */
interface FileStorageRepository {

    /**
     * Checks whether the file at [storagePath] exists.
     */
    fun fileExists(storagePath: String): Boolean

    /**
     * Gets the file at [storagePath], creating its parent directories.
     */
    fun createFile(storagePath: String): File

    /**
     * Deletes the file at [storagePath].
     *
     * @return `true` if the file was deleted
     */
    fun deleteFile(storagePath: String): Boolean
}
