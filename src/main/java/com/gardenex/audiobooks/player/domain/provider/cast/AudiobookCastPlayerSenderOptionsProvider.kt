/*
 * Supplies the Cast framework's sender settings: a fixed receiver application id, no framework
 * media session or notification, and sessions that survive reconnects and restarts.
 */
package com.gardenex.audiobooks.player.domain.provider.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions

/**
 * Default configuration for a CastContext. This configuration is used in Chromecast Sender mode.
 */
@Suppress("UNUSED")
class AudiobookCastPlayerSenderOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        // Ending a session on the sender leaves the receiver app running, and a saved session is
        // resumed when possible.
        return CastOptions.Builder()
            .setReceiverApplicationId("CC1AD845")
            .setCastMediaOptions(
                CastMediaOptions.Builder()
                    .setMediaSessionEnabled(false)
                    .setNotificationOptions(null)
                    .build()
            )
            .setStopReceiverApplicationWhenEndingSession(false)
            .setResumeSavedSession(true)
            .setEnableReconnectionService(true)
            .build()
    }

    /**
     * Null means no session types beyond the default Cast one are offered.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}
