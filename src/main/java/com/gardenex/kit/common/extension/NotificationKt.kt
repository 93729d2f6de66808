package com.gardenex.kit.common.extension

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

/**
 * Creates the notification channel [channelId] named by [nameResId] with low importance, so its
 * notifications make no sound. Creating an existing channel only updates its name.
 */
fun NotificationManagerCompat.createNotificationChannel(context: Context, channelId: String, @StringRes nameResId: Int) {
    val channel = NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_LOW)
        .setName(context.getString(nameResId))
        .build()

    createNotificationChannel(channel)
}
