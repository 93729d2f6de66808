package com.gardenex.kit.media.di

import javax.inject.Qualifier

/**
 * Binding qualifier for the use case getting a magazine by its id.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class GetMagazineUseCase
