/*
 * Starts a service first without foreground status and, if the system refuses a background start,
 * falls back to starting it in the foreground. A recognised refusal in either step is sent to
 * analytics together with a battery restriction status worked out from the power and activity
 * managers. Other exceptions are only logged, and neither function lets an Exception escape. The
 * caller's service callback does the real start, and its Boolean says whether to use the
 * foreground form.
 */
package com.gardenex.audiobooks.player.data

import android.app.BackgroundServiceStartNotAllowedException
import com.gardenex.kit.common.domain.provider.AnalyticsProvider
import com.gardenex.kit.common.data.model.SystemBatteryRestrictions
import com.gardenex.kit.common.extension.isSdkAtLeast28
import com.gardenex.kit.common.extension.isSdkAtLeast31
import com.gardenex.kit.common.isAppInForeground
import timber.log.Timber

/**
 * Starts given [service] as background service.
 * Based on the situation, it may end in the foreground.
 */

@Suppress("TooGenericExceptionCaught", "SwallowedException")
internal fun startServiceInBackground(
    analyticsProvider: AnalyticsProvider,
    systemBatteryRestrictions: SystemBatteryRestrictions,
    service: (foreground: Boolean) -> Unit
) {
    // Only an exception thrown by the service callback can trigger the foreground fallback; a
    // start that succeeds stays a background start.
    try {
        Timber.d("Attempt to start AudiobookDownloadService with foreground: false (isAppInForeground: ${isAppInForeground()}).")

        service.invoke(false)
    }
    catch (e: Exception) {
        // The SDK check comes first because BackgroundServiceStartNotAllowedException exists only
        // from Android 12, API 31.
        if (isSdkAtLeast31 && e is BackgroundServiceStartNotAllowedException) {
            Timber.d("An attempt to start AudiobookDownloadService with foreground: false failed -> BackgroundServiceStartNotAllowedException.")

            analyticsProvider.logException(e, describeBatteryRestrictions(systemBatteryRestrictions))

            // Starting in the background is not allowed, so start the service in the foreground instead.
            startServiceInForeground(analyticsProvider, systemBatteryRestrictions, service)
        }
        else {
            // A refusal is also recognised from an IllegalStateException whose message contains
            // "app is in background", ignoring case; a null message counts as no match.
            if (e is IllegalStateException && e.message?.contains("app is in background", ignoreCase = true) == true) {
                Timber.d("An attempt to start AudiobookDownloadService with foreground: false failed -> IllegalStateException with message: app is in background.")

                analyticsProvider.logException(e, describeBatteryRestrictions(systemBatteryRestrictions))

                startServiceInForeground(analyticsProvider, systemBatteryRestrictions, service)
            }
            else Timber.e(e)
        }
    }
}

/**
 * Promotes [service] to foreground service.
 * Based on the situation, it may fail silently.
 */

@Suppress("TooGenericExceptionCaught", "SwallowedException")
internal fun startServiceInForeground(
    analyticsProvider: AnalyticsProvider,
    systemBatteryRestrictions: SystemBatteryRestrictions,
    service: (foreground: Boolean) -> Unit
) {
    try {
        Timber.d("Attempt to start AudiobookDownloadService with foreground: true (isAppInForeground: ${isAppInForeground()}).")

        // Passing true asks the callback for the foreground form of the start.
        service.invoke(true)
    }
    catch (e: Exception) {
        // From API 31 the refusal is detected through ForegroundServiceExceptions; it is only
        // reported, since no further fallback exists.
        if (isSdkAtLeast31 && ForegroundServiceExceptions.isForegroundServiceStartNotAllowed(e)) {
            Timber.d("An attempt to start AudiobookDownloadService with foreground: true failed -> ForegroundServiceStartNotAllowedException.")

            analyticsProvider.logException(e, describeBatteryRestrictions(systemBatteryRestrictions))

            // The failed promotion to a foreground service is only logged and otherwise ignored.
        }
        else {
            // A refusal is also recognised from an IllegalStateException whose message contains
            // "mAllowStartForeground false", ignoring case; it goes to analytics, while other
            // exceptions go only to Timber.
            if (e is IllegalStateException && e.message?.contains("mAllowStartForeground false", ignoreCase = true) == true) {
                Timber.d("An attempt to start AudiobookDownloadService with foreground: true failed -> IllegalStateException with message: mAllowStartForeground false.")

                analyticsProvider.logException(e, describeBatteryRestrictions(systemBatteryRestrictions))
            }
            else Timber.e(e)
        }
    }
}

/**
 * Builds the "Battery restriction: <status>" text attached to analytics reports from two flags:
 * ignoring optimizations and not restricted gives Unrestricted, neither gives Optimized,
 * restricted only gives Restricted, and both give Other.
 */
private fun describeBatteryRestrictions(batteryRestrictions: SystemBatteryRestrictions): String {
    val context = batteryRestrictions.context

    val packageName = context.packageName
    val powerManager = batteryRestrictions.powerManager
    val activityManager = batteryRestrictions.activityManager

    val isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(packageName)
    // Below API 28 the flag is always false, so on those versions the status can only be
    // Unrestricted or Optimized.
    val isBackgroundRestricted = when {
        isSdkAtLeast28 -> activityManager.isBackgroundRestricted

        else -> false
    }

    val status = when {
        isIgnoringBatteryOptimizations && !isBackgroundRestricted -> SystemBatteryRestrictions.Status.Unrestricted
        !isIgnoringBatteryOptimizations && !isBackgroundRestricted -> SystemBatteryRestrictions.Status.Optimized
        !isIgnoringBatteryOptimizations && isBackgroundRestricted -> SystemBatteryRestrictions.Status.Restricted
        else -> SystemBatteryRestrictions.Status.Other
    }

    return "Battery restriction: $status"
}
