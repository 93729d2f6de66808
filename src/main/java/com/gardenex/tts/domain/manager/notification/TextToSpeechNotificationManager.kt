package com.gardenex.tts.domain.manager.notification

import android.app.Notification
import android.graphics.Bitmap

/**
 * Manages the notification of the text-to-speech book player.
 */
interface TextToSpeechNotificationManager {

    /**
     * Shows the notification of the book with [title], [subtitle] and cover [bitmap], with the
     * play or pause action by [isPlaying].
     */
    fun showNotification(title: String, subtitle: String?, bitmap: Bitmap?, isPlaying: Boolean)

    /**
     * Gets the last built notification.
     */
    fun getNotification(): Notification

    /**
     * Gets the id the notification is shown with.
     */
    fun getId(): Int
}
