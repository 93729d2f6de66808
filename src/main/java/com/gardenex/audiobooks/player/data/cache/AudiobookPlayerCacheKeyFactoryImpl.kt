package com.gardenex.audiobooks.player.data.cache

import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec

import com.gardenex.audiobooks.player.domain.cache.AudiobookPlayerCacheKeyFactory
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider

import javax.inject.Inject

/**
 * Implementation of [AudiobookPlayerCacheKeyFactory]. If the [DataSpec.key] is specified then
 * this is returned as the cache key. Otherwise, [AudiobookPlayerConfigurationProvider.permanentCache]
 * is used to check if we can get the cache key for the provided [DataSpec.uri]. If it succeeds
 * then method returns the identifier defined by the permanent cache. If the permanent cache does
 * not resolve any identifier then method returns the string representation of [DataSpec.uri].
 */
@UnstableApi class AudiobookPlayerCacheKeyFactoryImpl @Inject constructor(
    private val configurationProvider: AudiobookPlayerConfigurationProvider
) : AudiobookPlayerCacheKeyFactory {

    /**
     * Never returns null: an explicit key wins, then the permanent cache, and the URI string is
     * the last choice.
     */
    override fun buildCacheKey(dataSpec: DataSpec): String {
        // If the cache key is specified then this is returned
        if (dataSpec.key != null) return dataSpec.key as String

        // If permanent cache is configured then try to resolve valid identifier
        val key = configurationProvider.permanentCache.getTrackId(dataSpec.uri)
        // Only null falls through; an empty key from the permanent cache is returned as is.
        if (key != null) return key

        // Otherwise the URL is returned
        return dataSpec.uri.toString()
    }
}
