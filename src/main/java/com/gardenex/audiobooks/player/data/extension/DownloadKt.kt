package com.gardenex.audiobooks.player.data.extension

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadIndex
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.WritableDownloadIndex
import com.gardenex.audiobooks.player.data.decodeTrackPayload
import com.gardenex.audiobooks.player.data.model.AudiobookId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException

/**
 * Gets list of downloads with at least one state one of [states].
 */
@UnstableApi
suspend fun DownloadIndex.getDownloadList(
    vararg states: Int
): List<Download> {
    // Index reads run on the IO dispatcher. An IOException is logged and yields an empty list, so
    // callers cannot tell a failed read from no matching downloads.
    return withContext(Dispatchers.IO) {
        try {
            val result = mutableListOf<Download>()
            // `use` closes the cursor even when reading throws.
            getDownloads(*states).use { cursor ->
                while (cursor.moveToNext()) {
                    result.add(cursor.download)
                }
            }

            result
        } catch (e: IOException) {
            Timber.e(e)
            emptyList()
        }
    }
}

@UnstableApi
fun getRequestId(request: DownloadRequest): String {
    return request.id
}

/**
 * Checks if [download] is the last item of its parent audiobook among the queued or downloading downloads
 * of [downloadManager].
 */
suspend fun isLastItemInParentQueue(
    downloadManager: DownloadManager,
    download: Download
): Boolean {
    // A download with no decodable payload or audiobook id counts as the last item.
    val parentDownloadId = decodeTrackPayload(download)?.audiobookId ?: return true

    // Wait a bit before reading the downloads again.
    delay(250)

    val downloads = downloadManager.downloadIndex.getDownloadList(
        Download.STATE_QUEUED, Download.STATE_DOWNLOADING
    )
    // Downloads whose payload fails to decode are dropped rather than failing the check.
    val parentDownloadIds = downloads.mapNotNull { decodeTrackPayload(it)?.audiobookId }

    // True when no queued or downloading download shares this audiobook id.
    return parentDownloadIds.isEmpty() || parentDownloadIds.none { id -> id == parentDownloadId }
}
