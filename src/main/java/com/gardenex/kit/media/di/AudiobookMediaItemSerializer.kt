package com.gardenex.kit.media.di

import javax.inject.Qualifier

/**
 * Binding qualifier for the serializer of audiobook media items.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class AudiobookMediaItemSerializer
