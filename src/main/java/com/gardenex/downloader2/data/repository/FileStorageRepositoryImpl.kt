/*
 * Resolves each storage path from the filesystem root by prefixing a slash, then checks, prepares
 * or deletes the file at that location.
 */
package com.gardenex.downloader2.data.repository

import com.gardenex.downloader2.domain.repository.FileStorageRepository
import java.io.File
import javax.inject.Inject

class FileStorageRepositoryImpl @Inject constructor() : FileStorageRepository {

    override fun fileExists(storagePath: String): Boolean {
        return File("/$storagePath").exists()
    }

    /**
     * Only the parent directories are made here; the file itself is not created, so the caller
     * still writes it.
     */
    override fun createFile(storagePath: String): File {
        return File("/$storagePath").also { file ->
            file.parentFile?.mkdirs()
        }
    }

    override fun deleteFile(storagePath: String): Boolean {
        return File("/$storagePath").delete()
    }
}
