/*
 * Hilt module in the activity component that builds the media controller provider from the
 * activity's own context, so it is tied to that activity.
 */
package com.gardenex.audiobooks.player.di

import android.content.Context
import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped

@Module
@InstallIn(ActivityComponent::class)
abstract class AudiobookPlayerActivityModule {

    /**
     * The provides function lives in the companion object, so Hilt can call it without an instance
     * of this abstract module.
     */
    companion object {

        /**
         * One media controller holder per activity, shared by the collapsed and the full player.
         */
        @Provides
        @ActivityScoped
        fun provideAudiobookPlayerMediaControllerProvider(@ActivityContext context: Context): AudiobookPlayerMediaControllerProvider =
            AudiobookPlayerMediaControllerProvider(context)
    }
}
