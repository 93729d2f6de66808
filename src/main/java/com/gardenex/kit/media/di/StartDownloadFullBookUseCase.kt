package com.gardenex.kit.media.di

import javax.inject.Qualifier

/**
 * Binding qualifier for the use case starting the download of a full book.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class StartDownloadFullBookUseCase
