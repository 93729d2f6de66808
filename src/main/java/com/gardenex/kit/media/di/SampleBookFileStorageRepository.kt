package com.gardenex.kit.media.di

import javax.inject.Qualifier

/**
 * Binding qualifier for the file storage of book samples.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class SampleBookFileStorageRepository
