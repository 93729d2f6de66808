package com.gardenex.kit.common.di

import javax.inject.Qualifier

/**
 * Binding qualifier for the coroutine scope living as long as the service component.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class ServiceCoroutineScope
