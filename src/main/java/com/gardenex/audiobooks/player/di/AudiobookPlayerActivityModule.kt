package com.gardenex.audiobooks.player.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/**
 * Installed in ActivityComponent, so anything bound here lives for one activity.
 */
@Module
@InstallIn(ActivityComponent::class)
abstract class AudiobookPlayerActivityModule {

    companion object

}
