package com.gardenex.audiobooks.player.di

import javax.inject.Qualifier

/**
 * Binding qualifier for the SharedPreferences in which the audiobook player keeps its playback
 * speed, positions and last played audiobook.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AudiobookPlayerSharedPreferences
