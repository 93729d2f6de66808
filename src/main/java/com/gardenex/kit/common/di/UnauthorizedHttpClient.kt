package com.gardenex.kit.common.di

import javax.inject.Qualifier

/**
 * Binding qualifier for the HTTP client that sends requests without the user's authorization.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class UnauthorizedHttpClient
