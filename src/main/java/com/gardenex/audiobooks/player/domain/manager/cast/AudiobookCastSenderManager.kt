package com.gardenex.audiobooks.player.domain.manager.cast

import android.view.View
import com.gardenex.audiobooks.player.data.model.CastSenderSessionAvailabilityState
import kotlinx.coroutines.flow.Flow

/**
 * Manages Google Cast integration for audiobook playback.
 */
interface AudiobookCastSenderManager {

    /**
     * Observes cast session availability.
     *
     * @return Flow emitting cast session availability state
     */
    fun getSessionAvailability(): Flow<CastSenderSessionAvailabilityState>

    /**
     * Starts casting current audiobook playback to a connected cast device.
     */
    fun startCasting()

    /**
     * Attaches the cast button UI component to the provided view.
     *
     * @param container View where the cast button will be added
     */
    fun attachCastButton(container: View)
}
