package com.gardenex.audiobooks.player.di

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.cast.DefaultMediaItemConverter
import androidx.media3.cast.MediaItemConverter
import androidx.media3.common.util.UnstableApi
import com.gardenex.audiobooks.player.data.manager.cast.AudiobookCastSenderManagerImpl
import com.gardenex.audiobooks.player.data.manager.cast.AudiobookCastSenderUnavailableManagerImpl
import com.gardenex.audiobooks.player.data.provider.cast.AudiobookCastSenderContextProviderImpl
import com.gardenex.audiobooks.player.domain.manager.cast.AudiobookCastSenderManager
import com.gardenex.audiobooks.player.domain.provider.cast.AudiobookCastSenderContextProvider
import com.gardenex.audiobooks.player.domain.provider.cast.model.AudiobookCastSenderContextState
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Cast sender bindings of the audiobook player, shared application-wide.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class AudiobookCastPlayerSingletonModule {

    companion object {

        /**
         * Singleton, so the cast context is looked up once per process.
         */
        @Provides
        @Singleton
        fun provideCastSenderContextProvider(@ApplicationContext context: Context): AudiobookCastSenderContextProvider =
            AudiobookCastSenderContextProviderImpl(context)

        /**
         * Without an available cast context (no Play services, a failed module load) the manager
         * reports cast as unavailable.
         */
        @Provides
        @Singleton
        fun provideCastSenderManager(
            @ApplicationContext context: Context,
            castSenderContextProvider: AudiobookCastSenderContextProvider
        ): AudiobookCastSenderManager = when (val state = castSenderContextProvider.state) {
            is AudiobookCastSenderContextState.Available -> AudiobookCastSenderManagerImpl(context, state)
            else -> AudiobookCastSenderUnavailableManagerImpl()
        }

        /**
         * Media3's own converter: a cast queue item carries the media item as it is.
         */
        @OptIn(UnstableApi::class)
        @Provides
        fun provideMediaItemConverter(): MediaItemConverter = DefaultMediaItemConverter()
    }
}
