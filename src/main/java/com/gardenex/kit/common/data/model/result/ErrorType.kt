package com.gardenex.kit.common.data.model.result

import android.os.Parcelable

/**
 * Sealed at every level, so a when over ErrorType or any one layer is exhaustive without an else
 * branch.
 */
sealed interface ErrorType {

    /**
     * Error types that can be caught in repository/cache.
     */
    sealed interface Cache : ErrorType {

        data class General(val throwable: Throwable) : Cache
    }

    /**
     * Error types that can be caught in repository/database.
     */
    sealed interface Database : ErrorType {

        data class General(val throwable: Throwable) : Database
    }

    /**
     * Error types that can be caught in repository.
     */
    sealed interface Repository : ErrorType {

        /**
         * Each layer has its own General wrapper; these are distinct types, so matching one never
         * catches another.
         */
        data class General(val throwable: Throwable) : Repository
        data class Plain(val text: String) : Repository
        data object NetworkUnavailable : Repository
    }

    /**
     * Network error types that can be caught in network from request.
     */
    sealed interface Network : ErrorType {

        data class Underlying<M : Parcelable>(
            val code: Int,
            val text: String,
            val message: String,
            val redirectUrl: String,
        ) : Network

        data class General(val throwable: Throwable) : Network

        /**
         * Data objects compare by identity and need no fields.
         */
        data object Unavailable : Network
        data object Cancelled : Network
        data object ClientRequest : Network
        data object NoContent : Network
        data object BadRequest : Network
        data object Unauthorized : Network
        data object Forbidden : Network
        data object NotFound : Network
        data object ServerError : Network
    }
}
