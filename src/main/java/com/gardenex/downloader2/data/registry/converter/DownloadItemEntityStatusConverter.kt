/*
 * Turns a stored integer status code back into the DownloadStatus with the same code. If no status
 * matches, first throws NoSuchElementException.
 */
package com.gardenex.downloader2.data.registry.converter

import androidx.room.TypeConverter
import com.gardenex.downloader2.data.registry.model.DownloadStatus

internal class DownloadItemEntityStatusConverter {

    @TypeConverter
    fun fromCode(code: Int): DownloadStatus {
        return DownloadStatus.values().first { it.code == code }
    }
}
