package com.gardenex.downloader2.domain.model

import android.app.PendingIntent

/**
 * Data class representing initial foreground information for particular download item.
 */
data class InitialForegroundInfoData(val id: Int, val title: String, val pendingIntent: PendingIntent?)
