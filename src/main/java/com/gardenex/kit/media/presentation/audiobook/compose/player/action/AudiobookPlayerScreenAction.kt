package com.gardenex.kit.media.presentation.audiobook.compose.player.action

import android.view.View
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state.AudiobookPlayerPlaybackSpeedDialogUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerDialogUiState

/**
 * Action sent from audiobook player screen.
 */
sealed interface AudiobookPlayerScreenAction {

    /**
     * Cast button should be set up in [containerView].
     */
    data class SetUpCastButton(
        val containerView: View,
    ) : AudiobookPlayerScreenAction

    /**
     * Volume has been changed to specific value.
     */
    data class VolumeChange(
        val volume: Int,
    ) : AudiobookPlayerScreenAction

    /**
     * Playback speed icon button was clicked.
     */
    data object PlaybackSpeedIconClick : AudiobookPlayerScreenAction

    /**
     * User canceled playback speed dialog.
     */
    data object PlaybackSpeedDialogCancel : AudiobookPlayerScreenAction

    /**
     * User selected playback speed in playback speed dialog.
     */
    data class PlaybackSpeedItemSelected(
        val item: AudiobookPlayerPlaybackSpeedDialogUiState.Item,
    ) : AudiobookPlayerScreenAction

    /**
     * Sleep timer icon button was clicked.
     */
    data object SleepTimerIconClick : AudiobookPlayerScreenAction

    /**
     * User canceled sleep timer dialog.
     */
    data object SleepTimerDialogCancel : AudiobookPlayerScreenAction

    /**
     * User selected sleep timer in sleep timer dialog.
     */
    data class SleepTimerItemSelected(
        val item: AudiobookPlayerSleepTimerDialogUiState.Item,
    ) : AudiobookPlayerScreenAction
}
