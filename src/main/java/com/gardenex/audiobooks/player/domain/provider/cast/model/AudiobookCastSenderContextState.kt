package com.gardenex.audiobooks.player.domain.provider.cast.model

import com.google.android.gms.cast.framework.CastContext

/**
 * State of the Google Cast sender context.
 */
sealed interface AudiobookCastSenderContextState {

    /**
     * The cast context was obtained, so casting can be used.
     */
    data class Available(
        val castContext: CastContext,
    ) : AudiobookCastSenderContextState

    /**
     * The cast context could not be obtained, so casting is not offered.
     */
    sealed interface Unavailable : AudiobookCastSenderContextState {

        /**
         * The Google Play services cast module failed to load.
         */
        data object ModuleLoadingException : Unavailable

        /**
         * Obtaining the cast context failed for any other reason.
         */
        data object Unknown : Unavailable
    }
}
