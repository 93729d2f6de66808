package com.gardenex.audiobooks.player.di

import javax.inject.Qualifier

/**
 * Binding qualifier for the permanent Media3 cache that holds the downloaded audiobook tracks.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AudiobookPlayerPermanentCache
