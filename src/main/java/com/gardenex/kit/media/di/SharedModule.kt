package com.gardenex.kit.media.di

import android.content.Context
import androidx.room.Room
import com.gardenex.kit.media.data.shared.database.CacheDatabase
import com.gardenex.kit.media.data.shared.database.dao.CacheItemDao
import com.gardenex.kit.media.data.shared.local.MediaItemCacheLocalDataSourceImpl
import com.gardenex.kit.media.data.shared.repository.MediaItemPersistentDataRepositoryImpl
import com.gardenex.kit.media.data.shared.usecase.MediaItemDataUpdateEventUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.ObserveBackgroundDownloaderItemsUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.StoreMediaItemUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.StoreMediaItemsUseCaseImpl
import com.gardenex.kit.media.domain.shared.local.MediaItemCacheLocalDataSource
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase
import com.gardenex.kit.media.domain.shared.usecase.ObserveBackgroundDownloaderItemsUseCase
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemsUseCase
import com.gardenex.kit.media.tools.Tools
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Bindings shared by all media types: the media item cache and its use cases.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class SharedModule {

    @Binds
    internal abstract fun bindMediaItemPersistentDataRepository(
        impl: MediaItemPersistentDataRepositoryImpl
    ): MediaItemPersistentDataRepository

    @Binds
    internal abstract fun bindMediaItemCacheLocalDataSource(impl: MediaItemCacheLocalDataSourceImpl): MediaItemCacheLocalDataSource

    @Binds
    internal abstract fun bindStoreMediaItemUseCase(impl: StoreMediaItemUseCaseImpl): StoreMediaItemUseCase

    @Binds
    abstract fun bindStoreMediaItemsUseCase(impl: StoreMediaItemsUseCaseImpl): StoreMediaItemsUseCase

    @Binds
    abstract fun bindMediaItemDataUpdateEventUseCase(impl: MediaItemDataUpdateEventUseCaseImpl): MediaItemDataUpdateEventUseCase

    @Binds
    internal abstract fun bindObserveBackgroundDownloaderItemsUseCase(
        impl: ObserveBackgroundDownloaderItemsUseCaseImpl
    ): ObserveBackgroundDownloaderItemsUseCase

    companion object {

        /**
         * The one Gson of the app, kept in [Tools.gson] and built on first use.
         */
        @Provides
        fun provideGson(): Gson {
            if (Tools.gson == null) {
                synchronized(Tools::class.java) {
                    if (Tools.gson == null) {
                        Tools.gson = GsonBuilder().disableHtmlEscaping().create()
                    }
                }
            }
            return Tools.gson!!
        }

        /**
         * The DAO of the one cache database of the app.
         */
        @Provides
        @Singleton
        fun provideCacheDatabaseItemDao(@ApplicationContext context: Context): CacheItemDao =
            Room.databaseBuilder(context, CacheDatabase::class.java, "cache_database").build().cacheItemDao()
    }
}
