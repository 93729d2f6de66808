/*
 * Immutable UI state for the player's media info: title and subtitle text, both defaulting to
 * StringDesc.EMPTY, plus a loading flag.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.info.state

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

data class AudiobookPlayerMediaInfoUiState(
    val title: StringDesc = StringDesc.EMPTY,
    val subtitle: StringDesc = StringDesc.EMPTY,
    val isLoading: Boolean = false,
)
