/*
 * Success and Error use Nothing, so by covariance each one fits any Result.
 */
package com.gardenex.kit.common.data.model.result

sealed interface Result<out T, out F : ErrorType> {

    data class Success<T>(val data: T) : Result<T, Nothing>
    data class Error<F : ErrorType>(val type: F) : Result<Nothing, F>
}
