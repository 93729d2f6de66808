package com.gardenex.kit.media.presentation.audiobook.compose.player.component.volume.state

/**
 * UI state of the player volume slider: the current [volume] on the scale 0..[maxVolume].
 */
data class AudiobookPlayerVolumeSliderUiState(
    val volume: Int,
    val maxVolume: Int = 0,
)
