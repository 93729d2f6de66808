package com.gardenex.audiobooks.player.domain.provider.model

/**
 * Result of a request to the [com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerDataProvider].
 *
 * Covariant, so an [Error] fits a result of any data type.
 */
sealed interface AudiobookDataProviderResult<out T> {

    /**
     * The requested [data] were found.
     */
    data class Success<out T>(
        val data: T,
    ) : AudiobookDataProviderResult<T>

    /**
     * The requested data could not be provided.
     */
    sealed interface Error : AudiobookDataProviderResult<Nothing> {

        /**
         * The request names data that do not exist, e.g. an unknown id.
         */
        data object BadValue : Error

        /**
         * The provider cannot answer now, e.g. its data are not loaded.
         */
        data object InvalidState : Error
    }
}
