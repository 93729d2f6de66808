package com.gardenex.audiobooks.player.domain.cache

import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.cache.CacheKeyFactory

/**
 * Provides cache keys for Media3 caching.
 */
@UnstableApi
interface AudiobookPlayerCacheKeyFactory : CacheKeyFactory
