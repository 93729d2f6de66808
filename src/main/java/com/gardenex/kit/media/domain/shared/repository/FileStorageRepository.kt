package com.gardenex.kit.media.domain.shared.repository

import java.io.File

/**
 * Storage operations keyed by a path string; getStorageFile may return null.
 */
interface FileStorageRepository {

    suspend fun processFile(path: String): Any?

    suspend fun exists(path: String): Boolean

    suspend fun deleteFile(path: String)

    fun getStorageFile(path: String): File?
}
