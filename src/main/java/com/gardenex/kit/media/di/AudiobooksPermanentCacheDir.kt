package com.gardenex.kit.media.di

import javax.inject.Qualifier

/**
 * Binding qualifier for the directory of the permanent audiobook cache (downloaded tracks).
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class AudiobooksPermanentCacheDir
