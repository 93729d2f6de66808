package com.gardenex.kit.media.di

import javax.inject.Qualifier

/**
 * Binding qualifier for the serializer of book media items.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class BookMediaItemSerializer
