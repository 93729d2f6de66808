/*
 * Builds the player service's own object graph: an ExoPlayer that reads from the permanent
 * download cache, a composite player that joins it with a cast player, and the media library
 * session driven by that composite player. Service-scoped bindings live as long as one service
 * instance, so the ExoPlayer, the composite player and the session are created once per service
 * and shared by everything injected into it. The event observer and executor bindings only map
 * interfaces to implementations and add no scope.
 */
package com.gardenex.audiobooks.player.di

import android.app.Service
import android.content.Context
import androidx.annotation.OptIn
import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import com.gardenex.audiobooks.player.data.AudiobookPlayerMediaLibrarySessionCallback
import com.gardenex.audiobooks.player.data.event.AudiobookPlayerContentIntentEventExecutorImpl
import com.gardenex.audiobooks.player.data.event.AudiobookPlayerEventsObserverImpl
import com.gardenex.audiobooks.player.data.event.AudiobookPlayerLastPlayedEventExecutorImpl
import com.gardenex.audiobooks.player.data.event.AudiobookPlayerTimerWaitForMediaEndEventExecutorImpl
import com.gardenex.audiobooks.player.data.event.cache.AudiobookPlayerPreCacheEventsExecutorImpl
import com.gardenex.audiobooks.player.data.listener.AudiobookPlayerMediaSessionServiceListener
import com.gardenex.audiobooks.player.data.player.AudiobookCompositePlayerImpl
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerContentIntentEventExecutor
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerEventsObserver
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerLastPlayedEventExecutor
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerPreCacheEventsExecutor
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerTimerWaitForMediaEndEventExecutor
import com.gardenex.audiobooks.player.domain.manager.AudiobookPlayerNotificationManager
import com.gardenex.audiobooks.player.domain.manager.cast.AudiobookCastSenderManager
import com.gardenex.audiobooks.player.domain.player.AudiobookCompositePlayer
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerDataProvider
import com.gardenex.audiobooks.player.domain.provider.CustomCommandsProvider
import com.gardenex.audiobooks.player.domain.provider.cast.AudiobookCastPlayerProvider
import com.gardenex.audiobooks.player.domain.repository.AudiobookPlayerStorageRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ServiceScoped

/**
 * The player service's own graph: one player and one media library session per service, and the
 * player event executors that work on them.
 */
@Module
@InstallIn(ServiceComponent::class)
abstract class AudiobookPlayerServiceModule {

    /**
     * The binding adds no scope, so whether one instance is shared inside the service depends on
     * how the implementation class itself is annotated.
     */
    @Binds
    abstract fun bindAudiobookPlayerEventsObserver(impl: AudiobookPlayerEventsObserverImpl): AudiobookPlayerEventsObserver

    @Binds
    abstract fun bindAudiobookPlayerPreCacheEventsExecutor(impl: AudiobookPlayerPreCacheEventsExecutorImpl): AudiobookPlayerPreCacheEventsExecutor

    @Binds
    abstract fun bindAudiobookPlayerLastPlayedEventExecutor(impl: AudiobookPlayerLastPlayedEventExecutorImpl): AudiobookPlayerLastPlayedEventExecutor

    @Binds
    abstract fun bindAudiobookPlayerContentIntentEventExecutor(impl: AudiobookPlayerContentIntentEventExecutorImpl): AudiobookPlayerContentIntentEventExecutor

    @Binds
    abstract fun bindAudiobookPlayerTimerWaitForMediaEndEventExecutor(impl: AudiobookPlayerTimerWaitForMediaEndEventExecutorImpl): AudiobookPlayerTimerWaitForMediaEndEventExecutor

    companion object {

        /**
         * The local player reads tracks through the permanent download cache first, so a
         * downloaded track plays offline; the rest streams over the resolving HTTP source.
         */
        @OptIn(UnstableApi::class)
        @Provides
        @ServiceScoped
        fun provideExoPlayer(
            @ApplicationContext context: Context,
            @AudiobookPlayerPermanentCache cache: Cache,
            upstreamFactory: DataSource.Factory,
        ): ExoPlayer {
            // With a null cache write sink this source only reads the permanent cache. Streamed
            // bytes are never written into it, so the cache fills only through downloads. On a
            // cache miss the request goes to the upstream resolving HTTP source, which adds the
            // authorization header.
            val dataSourceFactory = CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(upstreamFactory)
                .setCacheWriteDataSinkFactory(null)
            // Media usage with the speech content type describes spoken-word playback to the
            // system audio framework.
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
                .build()
            // Passing true with the audio attributes lets ExoPlayer handle audio focus itself. The
            // noisy flag pauses playback when audio output becomes noisy, for example when
            // headphones are unplugged.
            return ExoPlayer.Builder(context)
                .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
                .setAudioAttributes(audioAttributes, true)
                .setHandleAudioBecomingNoisy(true)
                .build()
        }

        /**
         * The session and its callback both work on this composite player rather than on the
         * ExoPlayer directly. The cast player is requested from its provider once, when this
         * service-scoped player is first built.
         */
        @Provides
        @ServiceScoped
        fun provideAudiobookCompositePlayer(
            localPlayer: ExoPlayer,
            castPlayerProvider: AudiobookCastPlayerProvider,
            castSenderManager: AudiobookCastSenderManager,
        ): AudiobookCompositePlayer =
            AudiobookCompositePlayerImpl(localPlayer, castPlayerProvider.getCastPlayer(), castSenderManager)

        /**
         * The injected Service must be a MediaLibraryService, or the cast throws a
         * ClassCastException when the session is built. Service scope keeps one session per
         * service, because Media3 rejects a second session with the same default id in one
         * process. The callback gets the same composite player that the session wraps, so custom
         * commands act on the player that controllers see.
         */
        @Provides
        @ServiceScoped
        fun provideMediaLibrarySession(
            service: Service,
            player: AudiobookCompositePlayer,
            dataProvider: AudiobookPlayerDataProvider,
            customCommandsProvider: CustomCommandsProvider,
            storageRepository: AudiobookPlayerStorageRepository,
        ): MediaLibrarySession = MediaLibrarySession.Builder(
            service as MediaLibraryService,
            player,
            AudiobookPlayerMediaLibrarySessionCallback(player, dataProvider, customCommandsProvider, storageRepository),
        ).build()

        /**
         * Unscoped, so each injection builds a new listener from the system notification manager
         * and the player's notification manager.
         */
        @OptIn(UnstableApi::class)
        @Provides
        fun provideMediaSessionServiceListener(
            notificationManager: NotificationManagerCompat,
            playerNotificationManager: AudiobookPlayerNotificationManager,
        ): AudiobookPlayerMediaSessionServiceListener =
            AudiobookPlayerMediaSessionServiceListener(notificationManager, playerNotificationManager)
    }
}
