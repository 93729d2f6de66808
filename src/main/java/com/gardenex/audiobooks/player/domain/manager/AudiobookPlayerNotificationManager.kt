package com.gardenex.audiobooks.player.domain.manager

import com.gardenex.audiobooks.player.data.provider.AudiobookMediaNotificationProvider

/**
 * Manages audiobook foreground service player notification.
 */
interface AudiobookPlayerNotificationManager {

    /**
     * Ensures that the audiobook foreground service player notification is visible.
     */
    fun showNotification()

    /**
     * Hides the audiobook foreground service player notification if it is currently displayed.
     */
    fun hideNotification()

    /**
     * Provides the [AudiobookMediaNotificationProvider] instance responsible for
     * building and updating notifications.
     */
    fun getNotificationProvider(): AudiobookMediaNotificationProvider

}
