package com.gardenex.audiobooks.player.domain.provider

import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.provider.model.AudiobookDataProviderResult

/**
 * Provider for audiobooks and tracks data.
 */
interface AudiobookPlayerDataProvider {

    /**
     * Resolve an audiobook [path].
     */
    fun resolveAudiobookPath(path: String): String

    /**
     * Get [AudiobookPlayerModel.Audiobook] from data source.
     */
    suspend fun getAudiobook(audiobookId: String): AudiobookDataProviderResult<AudiobookPlayerModel.Audiobook>

    /**
     * Get all [AudiobookPlayerModel.Audiobook] from data source.
     */
    suspend fun getAudiobooks(): AudiobookDataProviderResult<List<AudiobookPlayerModel.Audiobook>>

    /**
     * Get all [AudiobookPlayerModel.Track] from data source filtered by audiobook id.
     */
    suspend fun getTracks(audiobookId: String): AudiobookDataProviderResult<List<AudiobookPlayerModel.Track>>

    /**
     * Get a [AudiobookPlayerModel.Track] from data source by specific track [id].
     */
    suspend fun getTrack(id: String): AudiobookDataProviderResult<AudiobookPlayerModel.Track>
}
