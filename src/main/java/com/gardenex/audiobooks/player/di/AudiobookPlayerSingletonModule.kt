/*
 * Maps the audiobook player's domain interfaces to their implementations in the application-wide
 * component, and provides the player's private SharedPreferences file. Only three bindings here
 * are marked @Singleton: the player controller, the media browser and the sleep timer, and each of
 * them gets one instance for the process. The other bindings add no scope, so whether an instance
 * is reused depends on the implementation class. Bindings marked internal are visible only inside
 * this Kotlin module, but Hilt still installs them.
 */
package com.gardenex.audiobooks.player.di

import android.content.Context
import android.content.SharedPreferences
import com.gardenex.audiobooks.player.data.AudiobookDownloadControllerImpl
import com.gardenex.audiobooks.player.data.AudiobookPlayerControllerImpl
import com.gardenex.audiobooks.player.data.browser.AudiobookPlayerMediaBrowserImpl
import com.gardenex.audiobooks.player.data.manager.AudiobookDownloadManagerImpl
import com.gardenex.audiobooks.player.data.manager.AudiobookDownloadNotificationManagerImpl
import com.gardenex.audiobooks.player.data.manager.AudiobookDownloadServiceIntentManagerImpl
import com.gardenex.audiobooks.player.data.manager.AudiobookPlayerNotificationManagerImpl
import com.gardenex.audiobooks.player.data.provider.CustomCommandsProviderImpl
import com.gardenex.audiobooks.player.data.provider.cast.AudiobookCastPlayerProviderImpl
import com.gardenex.audiobooks.player.data.repository.AudiobookDownloadDataRepositoryImpl
import com.gardenex.audiobooks.player.data.repository.AudiobookPlayerStorageRepositoryImpl
import com.gardenex.audiobooks.player.data.timer.AudiobookPlayerSleepTimerImpl
import com.gardenex.audiobooks.player.domain.AudiobookDownloadController
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.browser.AudiobookPlayerMediaBrowser
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadManager
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadNotificationManager
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadServiceIntentManager
import com.gardenex.audiobooks.player.domain.manager.AudiobookPlayerNotificationManager
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerDataProvider
import com.gardenex.audiobooks.player.domain.provider.CustomCommandsProvider
import com.gardenex.audiobooks.player.domain.provider.cast.AudiobookCastPlayerProvider
import com.gardenex.audiobooks.player.domain.repository.AudiobookDownloadDataRepository
import com.gardenex.audiobooks.player.domain.repository.AudiobookPlayerStorageRepository
import com.gardenex.audiobooks.player.domain.sleeptimer.AudiobookPlayerSleepTimer
import com.gardenex.audiobooks.player.migration.data.AudiobookDataMigrationExecutorImpl
import com.gardenex.audiobooks.player.migration.domain.AudiobookDataMigrationExecutor
import com.gardenex.kit.media.data.audiobook.provider.AudiobookPlayerDataProviderImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Application-wide bindings of the audiobook player.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class AudiobookPlayerSingletonModule {

    /**
     * Unscoped, so a new controller may be created for each injection unless the implementation
     * class is scoped itself.
     */
    @Binds
    abstract fun bindAudiobookDownloadController(impl: AudiobookDownloadControllerImpl): AudiobookDownloadController

    /**
     * One controller for the whole process, so every caller that injects it talks to the same
     * instance.
     */
    @Binds
    @Singleton
    abstract fun bindAudiobookPlayerController(impl: AudiobookPlayerControllerImpl): AudiobookPlayerController

    @Binds
    abstract fun bindAudiobookDownloadNotificationManager(impl: AudiobookDownloadNotificationManagerImpl): AudiobookDownloadNotificationManager

    @Binds
    abstract fun bindAudiobookDownloadServiceIntentManager(impl: AudiobookDownloadServiceIntentManagerImpl): AudiobookDownloadServiceIntentManager

    @Binds
    abstract fun bindAudiobookPlayerNotificationManager(impl: AudiobookPlayerNotificationManagerImpl): AudiobookPlayerNotificationManager

    @Binds
    abstract fun bindAudiobookPlayerDataProvider(impl: AudiobookPlayerDataProviderImpl): AudiobookPlayerDataProvider

    @Binds
    internal abstract fun bindAudiobookPlayerStorageRepository(impl: AudiobookPlayerStorageRepositoryImpl): AudiobookPlayerStorageRepository

    @Binds
    internal abstract fun bindAudiobookDataMigrationExecutor(impl: AudiobookDataMigrationExecutorImpl): AudiobookDataMigrationExecutor

    /**
     * Singleton, so all callers share one browser instance.
     */
    @Binds
    @Singleton
    internal abstract fun bindAudiobookPlayerMediaBrowser(impl: AudiobookPlayerMediaBrowserImpl): AudiobookPlayerMediaBrowser


    @Binds
    abstract fun bindAudiobookDownloadManager(impl: AudiobookDownloadManagerImpl): AudiobookDownloadManager

    @Binds
    internal abstract fun bindAudiobookDownloadDataRepository(impl: AudiobookDownloadDataRepositoryImpl): AudiobookDownloadDataRepository

    /**
     * One sleep timer per process, so every injection site gets the same timer instance, whether
     * it is in the player service or elsewhere.
     */
    @Binds
    @Singleton
    internal abstract fun bindAudiobookPlayerSleepTimer(impl: AudiobookPlayerSleepTimerImpl): AudiobookPlayerSleepTimer

    @Binds
    internal abstract fun bindCustomCommandsProvider(impl: CustomCommandsProviderImpl): CustomCommandsProvider

    /**
     * Unscoped provider. The player service module asks it for the cast player once per service,
     * when it builds the composite player.
     */
    @Binds
    internal abstract fun bindAudiobookCastPlayerProvider(impl: AudiobookCastPlayerProviderImpl): AudiobookCastPlayerProvider

    /**
     * The provider is unscoped, but getSharedPreferences returns the same cached instance for the
     * same name within a process, so all injections share one file and its in-memory state.
     * MODE_PRIVATE keeps the file private to this app. Renaming the file would start from an empty
     * file and lose the stored speed, the positions and the last played audiobook.
     */
    companion object {

        /**
         * The player's own preferences file: playback speed, positions and the last played
         * audiobook.
         */
        @Provides
        @AudiobookPlayerSharedPreferences
        fun provideAudiobookPlayerSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
            context.getSharedPreferences("audiobook_player", Context.MODE_PRIVATE)
    }
}
