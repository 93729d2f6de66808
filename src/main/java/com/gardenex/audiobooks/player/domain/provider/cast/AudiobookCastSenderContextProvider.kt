package com.gardenex.audiobooks.player.domain.provider.cast

import com.gardenex.audiobooks.player.domain.provider.cast.model.AudiobookCastSenderContextState

/**
 * Provider of the Google Cast sender context.
 */
interface AudiobookCastSenderContextProvider {

    /**
     * Whether the cast context could be obtained, and the context when it could.
     */
    val state: AudiobookCastSenderContextState
}
