package com.gardenex.kit.media.di

import javax.inject.Qualifier

/**
 * Binding qualifier for the use case listing downloaded books.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class GetDownloadedBooksUseCase
