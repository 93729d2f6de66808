package com.gardenex.kit.common.di

import javax.inject.Qualifier

/**
 * Binding qualifier for the HTTP client that sends the user's authorization with each request.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class AuthorizedHttpClient
