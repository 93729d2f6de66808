/*
 * Supplies an item-selection callback for the sleep timer dialog whose invoke does nothing, so
 * choosing an item triggers no action.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer

import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerDialogUiState

class IgnoringItemCallback : (AudiobookPlayerSleepTimerDialogUiState.Item) -> Unit {

    override fun invoke(item: AudiobookPlayerSleepTimerDialogUiState.Item) {
        // Intentionally ignoring events of UI state items
    }
}
