/*
 * Binds each background downloader interface to its implementation for the whole application. Only
 * the state mediator binding and the registry repository are scoped as singletons. The other
 * bindings are unscoped, so Dagger builds a new instance for each injection unless the
 * implementation class carries a scope of its own. The registry repository wraps the DAO of a Room
 * database that is built once here, and WorkManager comes from its process-wide instance.
 */
package com.gardenex.downloader2.di

import android.content.Context
import androidx.room.Room
import androidx.work.WorkManager
import com.gardenex.downloader2.data.BackgroundDownloaderImpl
import com.gardenex.downloader2.data.manager.BackgroundDownloaderNotificationManagerImpl
import com.gardenex.downloader2.data.mediator.CancelGroupItemMediatorImpl
import com.gardenex.downloader2.data.mediator.DownloadStateMediatorImpl
import com.gardenex.downloader2.data.registry.DownloaderDatabase
import com.gardenex.downloader2.data.remote.BackgroundDownloaderRemoteDataSourceImpl
import com.gardenex.downloader2.data.repository.DataStorageRepositoryImpl
import com.gardenex.downloader2.data.repository.FileStorageRepositoryImpl
import com.gardenex.downloader2.data.repository.WorkManagerRepositoryImpl
import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.downloader2.domain.manager.BackgroundDownloaderNotificationManager
import com.gardenex.downloader2.domain.mediator.CancelGroupItemMediator
import com.gardenex.downloader2.domain.mediator.DownloadStateMediator
import com.gardenex.downloader2.domain.remote.BackgroundDownloaderRemoteDataSource
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import com.gardenex.downloader2.domain.repository.FileStorageRepository
import com.gardenex.downloader2.domain.repository.WorkManagerRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Application-wide bindings of the background downloader.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class BackgroundDownloaderSingletonModule {

    @Binds
    abstract fun bindBackgroundDownloader(impl: BackgroundDownloaderImpl): BackgroundDownloader

    /**
     * One mediator for the whole app: the workers publish the states that the screens observe.
     */
    @Binds
    @Singleton
    abstract fun bindDownloadStateMediator(impl: DownloadStateMediatorImpl): DownloadStateMediator

    @Binds
    abstract fun bindWorkManagerRepository(impl: WorkManagerRepositoryImpl): WorkManagerRepository

    @Binds
    abstract fun bindFileStorageRepository(impl: FileStorageRepositoryImpl): FileStorageRepository

    /**
     * The implementation class carries no scope, so each injection constructs a new instance, and
     * its init creates the notification channel again.
     */
    @Binds
    abstract fun bindNotificationManager(impl: BackgroundDownloaderNotificationManagerImpl): BackgroundDownloaderNotificationManager

    @Binds
    abstract fun bindRemoteDataSource(impl: BackgroundDownloaderRemoteDataSourceImpl): BackgroundDownloaderRemoteDataSource

    @Binds
    abstract fun bindCancelGroupItemMediator(impl: CancelGroupItemMediatorImpl): CancelGroupItemMediator

    companion object {

        /**
         * The download registry (table download_item) in its own Room database.
         */
        @Provides
        @Singleton
        fun provideDataStorageRepository(@ApplicationContext context: Context): DataStorageRepository =
            DataStorageRepositoryImpl(
                Room.databaseBuilder(context, DownloaderDatabase::class.java, "downloader_database").build().downloadItemDao()
            )

        /**
         * This binding is unscoped, yet getInstance returns the same process-wide instance on
         * every call, so no second WorkManager is created.
         */
        @Provides
        fun provideWorkManager(@ApplicationContext context: Context): WorkManager = WorkManager.getInstance(context)
    }
}
