package com.gardenex.kit.media.di

import javax.inject.Qualifier

/**
 * Binding qualifier for the serializer of magazine data media items.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class MagazineDataMediaItemSerializer
