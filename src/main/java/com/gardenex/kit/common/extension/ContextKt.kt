/*
 * Context helpers for permission checks, deep-link and launch PendingIntents, Activity lookup and
 * locale country mapping.
 */
package com.gardenex.kit.common.extension

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import com.gardenex.kit.common.model.LocaleCountry

fun Context.hasNotificationPermission(): Boolean {
    return ContextCompat.checkSelfPermission(
        this, android.Manifest.permission.POST_NOTIFICATIONS
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * Request code 1 plus the URI identify it, so each link gets its own PendingIntent.
 */
fun Context.createDeepLinkPendingIntent(deepLink: String): PendingIntent {
    return PendingIntent.getActivity(
        this, 1, Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)),
        PendingIntent.FLAG_IMMUTABLE
    )
}

/**
 * Activity is matched before ContextWrapper because Activity is itself a wrapper; otherwise
 * wrappers are unwrapped recursively until null.
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * FLAG_UPDATE_CURRENT refreshes an existing request-code-0 PendingIntent with the new intent's
 * extras.
 */
fun Context.createLaunchPendingIntent(): PendingIntent {
    return PendingIntent.getActivity(
        this, 0, createLaunchIntent(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}

fun Context.createLaunchIntent(): Intent {
    val packageManager: PackageManager = packageManager
    val packageName = packageName

    return Intent().apply {
        // Null when the package has no launch intent; the flags open it in a fresh, cleared task.
        component = packageManager.getLaunchIntentForPackage(packageName)?.component
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}

fun Context.getLocaleCountry(): LocaleCountry {
    // Only the first locale counts; null or unmatched codes map to Other.
    val countryCode = resources.configuration.locales[0].country?.uppercase()
    return when (countryCode) {
        LocaleCountry.Czech.countryCode -> LocaleCountry.Czech
        else -> LocaleCountry.Other
    }
}
