package com.gardenex.downloader2.domain.usecase

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * 3 minutes equals 36 intervals of DEFAULT_INTERVAL.
 */
val DEFAULT_TIMEOUT: Duration = 3.minutes

val DEFAULT_INTERVAL: Duration = 5.seconds
