/*
 * Timeout durations applied to the remote data source's download requests.
 */
@file:JvmName("BackgroundDownloaderRemoteDataSourceImplKt")

package com.gardenex.downloader2.data.remote

import kotlin.time.Duration.Companion.minutes

val oneMinute = 1.minutes
val twoMinutes = 2.minutes
