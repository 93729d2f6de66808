/*
 * Three states of engine setup: not yet initialized, succeeded or failed.
 */
package com.gardenex.tts.domain.manager.model

sealed interface InitializationState {

    data object Success : InitializationState

    data object Error : InitializationState

    data object NotInitialized : InitializationState
}
