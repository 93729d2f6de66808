package com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state

import androidx.compose.runtime.Composable
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerEvent
import com.gardenex.kit.common.presentation.component.dialog.model.SingleChoiceSelectionDialogItem

/**
 * UI state for `Sleep timer` selection dialog.
 *
 * Selection dialog allows the user to choose a single item from the given set - into [items].
 */
data class AudiobookPlayerSleepTimerDialogUiState(

    /**
     * Dialog items for sleep timer selection where each item is an AudiobookPlayer-specific action
     * (AudiobookPlayerSleepTimerEvent) with localized, user-friendly description (StringDesc in AudiobookPlayerSleepTimerEvent.description)
     */
    val items: List<Item> = listOf(),
) {
    /**
     * As a data class, two items are equal exactly when their events are equal.
     */
    data class Item(val event: AudiobookPlayerSleepTimerEvent) : SingleChoiceSelectionDialogItem {

        /**
         * The label is taken from the event's own description, so the item adds no text of its
         * own.
         */
        @Composable
        override fun text(): String = event.title.asString()
    }
}
