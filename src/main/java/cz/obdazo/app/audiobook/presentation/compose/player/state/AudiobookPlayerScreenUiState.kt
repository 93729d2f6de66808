/*
 * Holds everything the audiobook player screen draws as one immutable data class. Every property
 * has a default, so a no-argument instance is already a complete starting screen. A change to one
 * part can be made with the data class copy while the other parts stay as they are. The two dialog
 * states are the only nullable properties and default to null.
 */
package cz.obdazo.app.audiobook.presentation.compose.player.state

import com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover.state.AudiobookPlayerCoverImagesUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.info.state.AudiobookPlayerMediaInfoUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state.AudiobookPlayerPlaybackSpeedDialogUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state.AudiobookPlayerPlaybackSpeedIconUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerDialogUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerIconUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.volume.state.AudiobookPlayerVolumeSliderUiState

/**
 * Defaults set the cover images to two nulls, the volume slider to 0 and the sleep timer icon to
 * Disabled.
 */
data class AudiobookPlayerScreenUiState(
    val mediaInfoState: AudiobookPlayerMediaInfoUiState = AudiobookPlayerMediaInfoUiState(),
    val coverImagesState: AudiobookPlayerCoverImagesUiState = AudiobookPlayerCoverImagesUiState(null, null),
    val volumeSliderState: AudiobookPlayerVolumeSliderUiState = AudiobookPlayerVolumeSliderUiState(0),
    val sleepTimerIconState: AudiobookPlayerSleepTimerIconUiState = AudiobookPlayerSleepTimerIconUiState.Disabled,
    val sleepTimerDialogState: AudiobookPlayerSleepTimerDialogUiState? = null,
    val playbackSpeedIconState: AudiobookPlayerPlaybackSpeedIconUiState = AudiobookPlayerPlaybackSpeedIconUiState(),
    val playbackSpeedDialogState: AudiobookPlayerPlaybackSpeedDialogUiState? = null,
)
