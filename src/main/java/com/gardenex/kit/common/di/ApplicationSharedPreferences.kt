package com.gardenex.kit.common.di

import javax.inject.Qualifier

/**
 * Binding qualifier for the application-wide shared preferences.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class ApplicationSharedPreferences
