package com.gardenex.kit.media.domain.shared.repository

import java.io.File

/**
 * Storage operations keyed by a path relative to the storage directory.
 */
interface FileStorageRepository {

    /**
     * True when the directory at [path] holds any file.
     */
    suspend fun containsFiles(path: String): Boolean

    suspend fun exists(path: String): Boolean

    suspend fun deleteFile(path: String)

    suspend fun getStorageFile(path: String): File
}
