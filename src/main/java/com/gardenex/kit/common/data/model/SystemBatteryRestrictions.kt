package com.gardenex.kit.common.data.model

import android.app.ActivityManager
import android.content.Context
import android.os.PowerManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * System services describing the battery restrictions the system applies to the app.
 *
 * @property context the application context
 * @property powerManager tells whether the app is exempt from battery optimizations
 * @property activityManager tells whether the user restricted the app's background work
 */
class SystemBatteryRestrictions @Inject constructor(
    @ApplicationContext val context: Context,
    val powerManager: PowerManager,
    val activityManager: ActivityManager,
) {

    /**
     * Battery restriction of the app as shown in the system app settings.
     */
    enum class Status {
        Unrestricted,
        Optimized,
        Restricted,
        Other,
    }
}
