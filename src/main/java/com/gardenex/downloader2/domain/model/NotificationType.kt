/*
 * Gives each kind of downloader notification its own subclass, the value buildNotification
 * receives; all carry a title and an optional message, while Progress and NetworkProblem also
 * require a non-null PendingIntent and only Progress carries a progress value.
 */
package com.gardenex.downloader2.domain.model

import android.app.PendingIntent

/**
 * Represents various types of system notifications for particular type of downloading (via [sealed] classes).
 */
sealed class NotificationType(val title: String, val message: String?) {
    class Progress(title: String, message: String?, val progress: Float, val pendingIntent: PendingIntent): NotificationType(title, message)

    class Success(title: String, message: String?): NotificationType(title, message)

    class Error(title: String, message: String?): NotificationType(title, message)

    class UserCancel(title: String, message: String?): NotificationType(title, message)

    class NetworkProblem(title: String, message: String?, val pendingIntent: PendingIntent): NotificationType(title, message)
}
