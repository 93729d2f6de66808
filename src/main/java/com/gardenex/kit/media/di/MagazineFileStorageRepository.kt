package com.gardenex.kit.media.di

import javax.inject.Qualifier

/**
 * Binding qualifier for the file storage of the user's full magazines.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class MagazineFileStorageRepository
