/*
 * Resolves each relative path against a storage root that subclasses supply, and builds the
 * existence, deletion, listing and recursive removal operations on that one step. Subclasses only
 * provide getStoragePath; every operation here goes through getStorageFile.
 */
package com.gardenex.kit.media.data.shared.repository

import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import java.io.File

/**
 * Base class for shared functionality between [FileStorageRepository] implementations.
 */
abstract class BaseFileStorageRepositoryImpl : FileStorageRepository {

    abstract fun getStoragePath(): String

    override suspend fun getStorageFile(path: String): File {
        return File("${getStoragePath()}/$path")
    }

    override suspend fun exists(path: String): Boolean {
        return getStorageFile(path).exists()
    }

    override suspend fun deleteFile(path: String) {
        getStorageFile(path).delete()
    }

    override suspend fun containsFiles(path: String): Boolean {
        // listFiles returns null when the path is not a directory or cannot be read, which is
        // reported as false, the same as an empty directory.
        return getStorageFile(path).listFiles()?.isNotEmpty() ?: false
    }

    protected suspend fun containsAllFiles(relativeFilePaths: Iterator<String>): Boolean {
        // Stops at the first missing file; an empty iterator yields true.
        for (relativeFilePath in relativeFilePaths) {
            if (!getStorageFile(relativeFilePath).exists()) {
                return false
            }
        }

        return true
    }

    protected suspend fun removeDirectory(path: String) {
        val storageDirectory = getStorageFile(path)

        // Deletes the whole tree, continuing past entries that cannot be removed
        storageDirectory.deleteRecursively()
    }
}
