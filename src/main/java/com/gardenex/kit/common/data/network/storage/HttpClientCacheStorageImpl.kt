package com.gardenex.kit.common.data.network.storage

import android.content.Context
import com.gardenex.kit.common.domain.network.HttpClientCacheStorage
import dagger.hilt.android.qualifiers.ApplicationContext
import io.ktor.client.plugins.cache.storage.CacheStorage
import io.ktor.client.plugins.cache.storage.FileStorage
import java.io.File
import javax.inject.Inject

/**
 * Implementation of [HttpClientCacheStorage] for providing caching storage for HTTP requests.
 *
 * This class uses the Ktor library's caching mechanism to store and retrieve cached HTTP responses.
 * It provides a cached storage backed by the application's cache directory.
 *
 * @param context The application context, used for accessing the cache directory.
 */
class HttpClientCacheStorageImpl @Inject constructor(
    @ApplicationContext context: Context
) : HttpClientCacheStorage {

    /**
     * The caching storage used for storing and retrieving cached HTTP responses.
     */
    private val cacheStorage = FileStorage(File(context.cacheDir, "ktor").apply { mkdirs() })

    /**
     * Returns the caching storage used for storing and retrieving cached HTTP responses.
     *
     * @return The [CacheStorage] instance.
     */
    override fun getCacheStorage() = cacheStorage
}
