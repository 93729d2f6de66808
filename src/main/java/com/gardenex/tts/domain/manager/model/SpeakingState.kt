/*
 * Idle, speaking or finished states, where Finished optionally carries lastPlayedWordPosition,
 * null by default.
 */
package com.gardenex.tts.domain.manager.model

sealed interface SpeakingState {

    data object None: SpeakingState

    data object Speaking: SpeakingState

    data class Finished(val lastPlayedWordPosition: Utterance.Text.Position? = null): SpeakingState
}
