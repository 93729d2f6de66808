package com.gardenex.kit.media.di

import javax.inject.Qualifier

/**
 * Binding qualifier for the use case deleting a downloaded magazine.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class DeleteMagazineUseCase
