package com.gardenex.audiobooks.player.domain

import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.model.TrackDownloadId
import com.gardenex.audiobooks.player.domain.model.AudiobookTrackDownloadState
import kotlinx.coroutines.flow.Flow
import kotlin.Pair

/**
 * Public-facing API for observing and controlling track downloads.
 */
interface AudiobookDownloadController {
    /**
     * Each emission pairs one track id with that track's new state, so observers update one track
     * at a time.
     */
    fun getDownloadStates(): Flow<Pair<AudiobookDiscTrackId, AudiobookTrackDownloadState>>

    suspend fun getTrackIds(audiobookId: String): List<AudiobookDiscTrackId>
    /**
     * Takes an audiobook id and returns one state for it.
     */
    suspend fun getTrackDownloadState(audiobookId: String): AudiobookTrackDownloadState

    suspend fun startDownload(audiobookId: String)
    suspend fun cancelDownload(audiobookId: String)
    suspend fun pauseDownload(audiobookId: String)
    suspend fun removeDownload(audiobookId: String)

    /**
     * States of the tracks whose download ids are the keys of [trackDownloadIds], keyed by their
     * disc track index: all of them first, then again after every change.
     */
    fun observeAudiobookDownloads(
        audiobookId: String,
        trackDownloadIds: Map<TrackDownloadId, DiscTrackIndex>
    ): Flow<Map<DiscTrackIndex, AudiobookTrackDownloadState>>
}
