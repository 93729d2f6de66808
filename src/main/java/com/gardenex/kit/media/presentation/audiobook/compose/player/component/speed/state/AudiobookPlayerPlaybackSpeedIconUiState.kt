package com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state

import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed

/**
 * UI state of playback speed control icon.
 *
 * @property speed Current playback speed.
 */
data class AudiobookPlayerPlaybackSpeedIconUiState(
	val speed: AudiobookPlayerPlaybackSpeed = AudiobookPlayerPlaybackSpeed.SPEED_NORMAL
)
