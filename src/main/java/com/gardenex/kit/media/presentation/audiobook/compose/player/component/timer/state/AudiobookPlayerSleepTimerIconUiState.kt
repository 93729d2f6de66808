/*
 * Models the sleep timer icon as either Disabled, carrying no data, or Enabled, carrying time and
 * unit as separate strings.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

sealed interface AudiobookPlayerSleepTimerIconUiState {

    data object Disabled : AudiobookPlayerSleepTimerIconUiState

    data class Enabled(
        val time: StringDesc,
        val unit: StringDesc,
    ) : AudiobookPlayerSleepTimerIconUiState
}
