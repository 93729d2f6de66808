package com.gardenex.audiobooks.player.domain.manager

import android.content.Context
import android.content.Intent
import androidx.media3.common.util.UnstableApi
import com.gardenex.audiobooks.player.service.AudiobookDownloadService

/**
 * Helper for starting audiobook download service
 */
interface AudiobookDownloadServiceIntentManager {

    /**
     * Determines whether an incoming intent targets the audiobook download service.
     */
    fun isDownloadIntent(intent: Intent?): Boolean

    /**
     * Marks the factory as relying on Media3's unstable API surface.
     */
    @UnstableApi
    companion object {
        /**
         * Creates an intent to start an instance of the [AudiobookDownloadService].
         */
        fun createIntent(context: Context, action: String, isForeground: Boolean): Intent {
            // isForeground travels under the "foreground" extra key; anything reading this intent
            // must use the same key.
            return Intent(context, AudiobookDownloadService::class.java).setAction(action)
                .putExtra("foreground", isForeground)
        }
    }
}
