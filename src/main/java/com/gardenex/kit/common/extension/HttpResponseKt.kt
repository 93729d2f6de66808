package com.gardenex.kit.common.extension

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.readAvailable
import java.io.File
import java.io.FileOutputStream

/**
 * Size of the buffer the response body is copied through.
 */
private const val STREAM_BUFFER_SIZE = 8 * 1024

/**
 * Streams the response body to the end of [file], so a partial body continues the bytes already
 * stored. After each chunk [onProgress] gets the file length so far and [totalSize]; when the total
 * size is unknown, the bytes written so far stand in for it.
 */
suspend fun HttpResponse.streamDownload(
    file: File,
    totalSize: Long?,
    onProgress: suspend (downloaded: Long, total: Long) -> Unit,
) {
    val channel = bodyAsChannel()
    val buffer = ByteArray(STREAM_BUFFER_SIZE)
    var downloaded = if (file.exists()) file.length() else 0L

    FileOutputStream(file, true).use { output ->
        while (!channel.isClosedForRead) {
            val read = channel.readAvailable(buffer, 0, buffer.size)
            if (read <= 0) continue

            output.write(buffer, 0, read)
            downloaded += read
            onProgress(downloaded, totalSize ?: downloaded)
        }
    }
}
