package com.gardenex.kit.common.domain.network

import io.ktor.client.plugins.cache.storage.CacheStorage

/**
 * Providing cache storage for network calls.
 */
interface HttpClientCacheStorage {

    /**
     * Storage backing Ktor's HTTP response cache for network calls.
     */
    fun getCacheStorage(): CacheStorage
}
