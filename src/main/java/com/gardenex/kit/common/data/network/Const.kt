/*
 * Timeout limits that HttpClientConfigurator converts to whole milliseconds for the HttpTimeout
 * plugin.
 */
package com.gardenex.kit.common.data.network

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

val CONNECT_TIMEOUT: Duration = 10.toDuration(DurationUnit.SECONDS)

val REQUEST_TIMEOUT: Duration = 30.toDuration(DurationUnit.SECONDS)
