/*
 * Immutable UI state holding two optional cover image descriptors, each defaulting to null when
 * unset.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover.state

import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc

data class AudiobookPlayerCoverImagesUiState(
    val coverUri: ImageDesc? = null,
    val originalCoverUri: ImageDesc? = null,
)
