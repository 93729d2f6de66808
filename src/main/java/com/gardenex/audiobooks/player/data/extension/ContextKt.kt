package com.gardenex.audiobooks.player.data.extension

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/**
 * Starts the service that [intent] targets, as a foreground service when [foreground] is true
 * (the service must then promote itself to the foreground) and as a plain started service
 * otherwise. Exceptions of the start (e.g. a background start that is not allowed) reach the
 * caller.
 */
fun Context.startServiceIntent(intent: Intent, foreground: Boolean) {
    if (foreground) {
        ContextCompat.startForegroundService(this, intent)
    } else {
        startService(intent)
    }
}
