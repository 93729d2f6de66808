/*
 * Declares the operations to queue, reprioritize, stop, cancel and remove audiobook downloads,
 * addressed by audiobook id except the single-track enqueue.
 */
package com.gardenex.audiobooks.player.domain.manager

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.manager.model.AudiobookTrackDownloadPriority
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel

/**
 * Public-facing API for managing audiobook downloads.
 */
interface AudiobookDownloadManager {
    suspend fun enqueueTrackDownload(track: AudiobookPlayerModel.Track, priority: AudiobookTrackDownloadPriority)
    /**
     * The disc track index is nullable here, unlike the track-level variant, which takes a whole
     * track model.
     */
    suspend fun enqueueDownload(audiobookId: String, discTrackIndex: DiscTrackIndex?, priority: AudiobookTrackDownloadPriority)
    suspend fun setDownloadPriority(audiobookId: String, priority: AudiobookTrackDownloadPriority)
    /**
     * Unlike its siblings it is not suspending, so it can be called outside a coroutine.
     */
    fun stopDownload(audiobookId: String): Unit?
    suspend fun removeDownload(audiobookId: String)
    suspend fun cancelDownload(audiobookId: String)
}
