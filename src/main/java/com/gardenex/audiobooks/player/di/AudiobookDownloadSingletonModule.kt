package com.gardenex.audiobooks.player.di

import android.content.Context
import android.net.Uri
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.DefaultDownloaderFactory
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.WritableDownloadIndex
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.kit.common.data.network.BackendHostInterceptor
import com.gardenex.kit.common.domain.network.HttpClientDataProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Application-wide Media3 download bindings of the audiobook player: the download manager, its
 * index and the permanent cache that holds the downloaded tracks.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class AudiobookDownloadSingletonModule {

    @UnstableApi
    companion object {

        /**
         * One database for the whole process; it holds both the download index and the cache
         * index of the permanent cache.
         */
        @Provides
        @Singleton
        fun providePermanentCacheDatabaseProvider(@ApplicationContext context: Context): DatabaseProvider =
            StandaloneDatabaseProvider(context)

        /**
         * Downloaded tracks are never evicted; they leave the cache only when their download is
         * removed. Singleton, because a directory may be used by one SimpleCache instance only.
         */
        @Provides
        @Singleton
        @AudiobookPlayerPermanentCache
        fun providePermanentCache(
            configurationProvider: AudiobookPlayerConfigurationProvider,
            databaseProvider: DatabaseProvider
        ): Cache = SimpleCache(configurationProvider.permanentCache.cacheDir, NoOpCacheEvictor(), databaseProvider)

        /**
         * The index of the downloads, shared by the download manager and the code that reads or
         * writes download records directly.
         */
        @Provides
        @Singleton
        fun provideDownloadIndex(databaseProvider: DatabaseProvider): WritableDownloadIndex =
            DefaultDownloadIndex(databaseProvider)

        /**
         * HTTP source of the track downloads. Each request gets the current user's authorization
         * header at the time it is opened, so a login or logout applies to the next request.
         */
        @Provides
        @Singleton
        fun provideResolvingHttpDataSourceFactory(dataProvider: HttpClientDataProvider): DataSource.Factory =
            ResolvingDataSource.Factory(
                // The consume URL answers with a redirect to the file, which may change protocol.
                DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
            ) { dataSpec ->
                val header = dataProvider.getAuthorization()?.header
                val url = dataSpec.uri.toString().toHttpUrlOrNull()?.let(BackendHostInterceptor::redirect)
                val spec = if (url != null) dataSpec.withUri(Uri.parse(url.toString())) else dataSpec
                if (header != null) spec.withAdditionalHeaders(mapOf(header)) else spec
            }

        /**
         * Downloads write into the permanent cache through the resolving HTTP source and are
         * recorded in the shared download index.
         */
        @Provides
        @Singleton
        fun provideMediaDownloadManager(
            @ApplicationContext context: Context,
            downloadIndex: WritableDownloadIndex,
            @AudiobookPlayerPermanentCache cache: Cache,
            dataSourceFactory: DataSource.Factory
        ): DownloadManager {
            val cacheDataSourceFactory = CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(dataSourceFactory)
            return DownloadManager(context, downloadIndex, DefaultDownloaderFactory(cacheDataSourceFactory))
        }
    }
}
