/*
 * Wires the media kit's shared and audiobook services into the app-wide singleton component. Each
 * @Binds method aliases an interface to its implementation, so consumers inject the interface
 * while Dagger builds the implementation through that class's own binding. The companion object's
 * @Provides methods cover the three objects that need construction code: the background download
 * use case, the Gson instance and the cache DAO. The ObserveBackgroundDownloaderItemsUseCase
 * binding feeds the download use case provider, and the @Singleton annotations mark which
 * instances the whole app shares.
 */
package com.gardenex.kit.media.di

import android.content.Context
import androidx.room.Room
import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.kit.media.data.audiobook.local.AudiobookPlayerMediaKitLocalDataSourceImpl
import com.gardenex.kit.media.data.audiobook.repository.AudiobookPlayerMediaKitRepositoryImpl
import com.gardenex.kit.media.data.audiobook.usecase.AudiobookMediaItemDownloadStatesFlowUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.CancelDownloadAudiobookTrackMediaItemUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.DeleteAudiobookMediaItemUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.DeleteAudiobookTrackMediaItemUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.GetAllAudiobookMediaItemsUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.GetAllDownloadedAudiobookMediaItemsUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.GetAudiobookMediaItemUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.GetAudiobookTrackMediaItemDownloadStateUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.GetLastPlayedPositionUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.IsAnyAudiobookTrackMediaItemDownloadedUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.PlayAudiobookMediaItemUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.PrepareAudiobookMediaItemUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.StartDownloadAudiobookMediaItemUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.StartDownloadAudiobookTrackMediaItemUseCaseImpl
import com.gardenex.kit.media.data.shared.database.CacheDatabase
import com.gardenex.kit.media.data.shared.database.dao.CacheItemDao
import com.gardenex.kit.media.data.shared.local.MediaItemCacheLocalDataSourceImpl
import com.gardenex.kit.media.data.shared.provider.DefaultMediaItemFullFileUrlProviderImpl
import com.gardenex.kit.media.data.shared.repository.MediaItemPersistentDataRepositoryImpl
import com.gardenex.kit.media.data.shared.usecase.MediaItemDataUpdateEventUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.ObserveBackgroundDownloaderItemsUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.StartMediaItemBackgroundDownloadUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.StoreMediaItemUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.StoreMediaItemsUseCaseImpl
import com.gardenex.kit.media.domain.audiobook.local.AudiobookPlayerMediaKitLocalDataSource
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import com.gardenex.kit.media.domain.audiobook.usecase.AudiobookMediaItemDownloadStatesFlowUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.CancelDownloadAudiobookTrackMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.DeleteAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.DeleteAudiobookTrackMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.GetAllAudiobookMediaItemsUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.GetAllDownloadedAudiobookMediaItemsUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.GetAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.GetAudiobookTrackMediaItemDownloadStateUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.GetLastPlayedPositionUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.IsAnyAudiobookTrackMediaItemDownloadedUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.PlayAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.PrepareAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.StartDownloadAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.StartDownloadAudiobookTrackMediaItemUseCase
import com.gardenex.kit.media.domain.shared.local.MediaItemCacheLocalDataSource
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase
import com.gardenex.kit.media.domain.shared.usecase.ObserveBackgroundDownloaderItemsUseCase
import com.gardenex.kit.media.domain.shared.usecase.StartMediaItemBackgroundDownloadUseCase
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

    /**
     * The alias adds no scope, so whether callers share one cache data source depends only on how
     * MediaItemCacheLocalDataSourceImpl is scoped.
     */
    @Binds
    internal abstract fun bindMediaItemCacheLocalDataSource(impl: MediaItemCacheLocalDataSourceImpl): MediaItemCacheLocalDataSource

    @Binds
    internal abstract fun bindStoreMediaItemUseCase(impl: StoreMediaItemUseCaseImpl): StoreMediaItemUseCase

    @Binds
    abstract fun bindStoreMediaItemsUseCase(impl: StoreMediaItemsUseCaseImpl): StoreMediaItemsUseCase

    @Binds
    abstract fun bindMediaItemDataUpdateEventUseCase(impl: MediaItemDataUpdateEventUseCaseImpl): MediaItemDataUpdateEventUseCase

    /**
     * This binding is what provideStartMediaItemBackgroundDownloadUseCase receives as
     * observeItemsUseCase, so changing the implementation here changes how started background
     * downloads are tracked.
     */
    @Binds
    internal abstract fun bindObserveBackgroundDownloaderItemsUseCase(
        impl: ObserveBackgroundDownloaderItemsUseCaseImpl
    ): ObserveBackgroundDownloaderItemsUseCase

    @Binds
    @Singleton
    internal abstract fun bindAudiobookPlayerMediaKitRepository(impl: AudiobookPlayerMediaKitRepositoryImpl): AudiobookPlayerMediaKitRepository

    /**
     * The audiobook use cases from here on add no scope, so a new instance may be made for each
     * injection site unless the implementation class is scoped.
     */
    @Binds
    abstract fun bindAudiobookMediaItemDownloadStatesFlowUseCase(impl: AudiobookMediaItemDownloadStatesFlowUseCaseImpl): AudiobookMediaItemDownloadStatesFlowUseCase

    @Binds
    abstract fun bindCancelDownloadAudiobookTrackMediaItemUseCase(impl: CancelDownloadAudiobookTrackMediaItemUseCaseImpl): CancelDownloadAudiobookTrackMediaItemUseCase

    @Binds
    abstract fun bindDeleteAudiobookMediaItemUseCase(impl: DeleteAudiobookMediaItemUseCaseImpl): DeleteAudiobookMediaItemUseCase

    @Binds
    abstract fun bindDeleteAudiobookTrackMediaItemUseCase(impl: DeleteAudiobookTrackMediaItemUseCaseImpl): DeleteAudiobookTrackMediaItemUseCase

    /**
     * Both list use cases take a Class<T> at call time, so one binding serves every audiobook
     * subtype.
     */
    @Binds
    internal abstract fun bindGetAllDownloadedAudiobookMediaItemsUseCase(impl: GetAllDownloadedAudiobookMediaItemsUseCaseImpl): GetAllDownloadedAudiobookMediaItemsUseCase

    @Binds
    internal abstract fun bindGetAudiobookMediaItemUseCase(impl: GetAudiobookMediaItemUseCaseImpl): GetAudiobookMediaItemUseCase

    @Binds
    internal abstract fun bindPlayAudiobookMediaItemUseCase(impl: PlayAudiobookMediaItemUseCaseImpl): PlayAudiobookMediaItemUseCase

    @Binds
    internal abstract fun bindStartDownloadAudiobookMediaItemUseCase(impl: StartDownloadAudiobookMediaItemUseCaseImpl): StartDownloadAudiobookMediaItemUseCase

    @Binds
    abstract fun bindStartDownloadAudiobookTrackMediaItemUseCase(impl: StartDownloadAudiobookTrackMediaItemUseCaseImpl): StartDownloadAudiobookTrackMediaItemUseCase

    /**
     * Scoped like the repository: one instance holds the closed flag, so every collector of
     * observeIsClosed sees the value passed to setIsClosed from anywhere in the app.
     */
    @Binds
    @Singleton
    abstract fun bindAudiobookPlayerMediaKitLocalDataSource(impl: AudiobookPlayerMediaKitLocalDataSourceImpl): AudiobookPlayerMediaKitLocalDataSource

    @Binds
    internal abstract fun bindGetAllAudiobookMediaItemsUseCase(impl: GetAllAudiobookMediaItemsUseCaseImpl): GetAllAudiobookMediaItemsUseCase

    @Binds
    internal abstract fun bindPrepareAudiobookMediaItemUseCase(impl: PrepareAudiobookMediaItemUseCaseImpl): PrepareAudiobookMediaItemUseCase

    @Binds
    internal abstract fun bindGetLastPlayedPositionUseCase(impl: GetLastPlayedPositionUseCaseImpl): GetLastPlayedPositionUseCase

    @Binds
    internal abstract fun bindIsAnyAudiobookTrackMediaItemDownloadedUseCase(impl: IsAnyAudiobookTrackMediaItemDownloadedUseCaseImpl): IsAnyAudiobookTrackMediaItemDownloadedUseCase

    @Binds
    internal abstract fun bindGetAudiobookTrackMediaItemDownloadStateUseCase(impl: GetAudiobookTrackMediaItemDownloadStateUseCaseImpl): GetAudiobookTrackMediaItemDownloadStateUseCase

    companion object {

        /**
         * Books and magazines go through the background downloader with the item's full file.
         */
        @Provides
        fun provideStartMediaItemBackgroundDownloadUseCase(
            downloader: BackgroundDownloader,
            observeItemsUseCase: ObserveBackgroundDownloaderItemsUseCase,
        ): StartMediaItemBackgroundDownloadUseCase =
            StartMediaItemBackgroundDownloadUseCaseImpl(downloader, DefaultMediaItemFullFileUrlProviderImpl(), observeItemsUseCase)

        /**
         * The one Gson of the app, kept in [Tools.gson] and built on first use.
         */
        @Provides
        fun provideGson(): Gson {
            // First check without the lock: once the instance exists, every later call returns it
            // without synchronizing; Tools.gson is @Volatile, so a thread that sees it non-null
            // also sees the fully built Gson.
            if (Tools.gson == null) {
                // Locking on the Tools class object serializes concurrent first calls.
                synchronized(Tools::class.java) {
                    // Second check inside the lock: a thread that waited here while another
                    // created the instance must not create and store a second Gson.
                    if (Tools.gson == null) {
                        Tools.gson = GsonBuilder().disableHtmlEscaping().create()
                    }
                }
            }
            // Either the first check saw an instance or this call stored one under the lock, which
            // the !! depends on.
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
