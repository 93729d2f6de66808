/*
 * Sleep timer state: inactive, or running with the remaining time held as text.
 */
package com.gardenex.audiobooks.player.domain.sleeptimer.model

sealed interface AudiobookPlayerSleepTimerState {
    data object Inactive : AudiobookPlayerSleepTimerState
    data class RemainingTime(val time: String) : AudiobookPlayerSleepTimerState
}
