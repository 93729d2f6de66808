package com.gardenex.audiobooks.player.domain.repository

import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.model.TrackDownloadId
import com.gardenex.audiobooks.player.domain.model.AudiobookTrackDownloadState
import kotlinx.coroutines.flow.Flow

interface AudiobookDownloadDataRepository {

    /**
     * Each emission pairs one track id with that track's new state, so observers update one track
     * at a time.
     */
    fun trackDownloadStateChangeFlow(): Flow<Pair<AudiobookDiscTrackId, AudiobookTrackDownloadState>>

    /**
     * States of the tracks of [audiobookId] whose download ids are the keys of [downloadStates],
     * keyed by their disc track index: all of them first, then again after every change.
     */
    fun tracksDownloadStateFlow(
        audiobookId: String,
        downloadStates: Map<TrackDownloadId, DiscTrackIndex>,
    ): Flow<Map<DiscTrackIndex, AudiobookTrackDownloadState>>

    /**
     * State of the download with id [trackId]; an unknown id gives NotDownloaded.
     */
    suspend fun getTrackDownloadState(trackId: String): AudiobookTrackDownloadState

    suspend fun getAudiobookDownloadedTracks(audiobookId: String): List<AudiobookDiscTrackId>

    suspend fun getAllDownloadedTracks(): List<AudiobookDiscTrackId>
}
