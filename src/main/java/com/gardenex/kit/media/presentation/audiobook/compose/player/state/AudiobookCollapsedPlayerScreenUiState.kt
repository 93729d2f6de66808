package com.gardenex.kit.media.presentation.audiobook.compose.player.state

import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.info.state.AudiobookPlayerMediaInfoUiState

/**
 * UI state of the collapsed audiobook player: the cover of the current audiobook and its media
 * info. The no-argument state has no cover and empty info.
 */
data class AudiobookCollapsedPlayerScreenUiState(
    val coverImage: ImageDesc? = null,
    val info: AudiobookPlayerMediaInfoUiState = AudiobookPlayerMediaInfoUiState(),
)
