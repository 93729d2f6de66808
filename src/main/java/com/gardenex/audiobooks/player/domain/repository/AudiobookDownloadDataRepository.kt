package com.gardenex.audiobooks.player.domain.repository

import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.domain.model.AudiobookTrackDownloadState
import java.io.Serializable
import kotlinx.coroutines.flow.Flow

interface AudiobookDownloadDataRepository {

    /**
     * Map and result types are star-projected, so callers must cast them; LinkedHashMap keeps
     * insertion order.
     */
    fun observeDiscTracks(
        parentGuid: String,
        discTracksMap: LinkedHashMap<*, *>
    ): Flow<*>

    /**
     * Null must be handled when a track has no known download state.
     */
    suspend fun getTrackDownloadState(trackGuid: String): AudiobookTrackDownloadState?

    fun observeDownloadStates(): Flow<Pair<AudiobookDiscTrackId, AudiobookTrackDownloadState>>

    suspend fun removeDownload(guid: String): Serializable?

    suspend fun clearDownloads(): Serializable?
}
