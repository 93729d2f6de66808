package com.gardenex.kit.common.di

import javax.inject.Qualifier

/**
 * Binding qualifier for the authorized HTTP client that also caches responses on disk.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class AuthorizedHttpCacheClient
