package com.gardenex.kit.media.di

import javax.inject.Qualifier

/**
 * Binding qualifier for the use case checking whether the sample of a magazine is downloaded.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class IsSampleMagazineDownloadedUseCase
