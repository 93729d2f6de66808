package com.gardenex.kit.media.di

import javax.inject.Qualifier

/**
 * Binding qualifier for the file storage of the user's full books.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class BookFileStorageRepository
