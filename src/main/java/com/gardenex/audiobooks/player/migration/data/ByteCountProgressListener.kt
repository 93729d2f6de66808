/*
 * Stores the latest bytesDownloaded value from a Media3 downloader into a shared LongRef,
 * overwriting rather than summing, so the caller can read it after the download.
 */
package com.gardenex.audiobooks.player.migration.data

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Downloader
import kotlin.jvm.internal.Ref

@UnstableApi
class ByteCountProgressListener(private val downloadedBytes: Ref.LongRef) :
    Downloader.ProgressListener {
    override fun onProgress(contentLength: Long, bytesDownloaded: Long, percentDownloaded: Float) {
        downloadedBytes.element = bytesDownloaded
    }
}
