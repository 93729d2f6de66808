package com.gardenex.audiobooks.player.di

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * Application-wide bindings of the audiobook player.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class AudiobookPlayerSingletonModule {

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
