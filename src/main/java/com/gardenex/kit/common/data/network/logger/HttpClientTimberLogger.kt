package com.gardenex.kit.common.data.network.logger

import io.ktor.client.plugins.logging.Logger

import timber.log.Timber

/**
 * Custom logger for logging network calls to Timber.
 */
internal object HttpClientTimberLogger : Logger {

  /**
   * Writes each Ktor log line through Timber at debug priority.
   */
  override fun log(message: String) = Timber.d(message)
}
