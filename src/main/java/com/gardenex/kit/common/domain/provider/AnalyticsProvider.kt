/*
 * Defines where the app reports caught exceptions and counted, optionally described events.
 */
package com.gardenex.kit.common.domain.provider

/**
 * Abstraction for analytics provider.
 */
interface AnalyticsProvider {

    fun logException(exception: Exception, vararg args: String)
    fun logEvent(name: String, count: Int, message: String?)
}
