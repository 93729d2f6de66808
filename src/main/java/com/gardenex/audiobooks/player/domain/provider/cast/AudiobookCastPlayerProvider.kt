package com.gardenex.audiobooks.player.domain.provider.cast

import androidx.media3.cast.CastPlayer

/**
 * A provider for the Chromecast player created by the app.
 */
interface AudiobookCastPlayerProvider {
    /**
     * Nullable: callers must handle the case where no cast player exists.
     */
    fun getCastPlayer(): CastPlayer?
}
