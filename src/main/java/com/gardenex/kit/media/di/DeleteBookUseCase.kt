package com.gardenex.kit.media.di

import javax.inject.Qualifier

/**
 * Binding qualifier for the use case deleting a downloaded book.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class DeleteBookUseCase
