/*
 * Previews one track row by passing the given Track state to TrackItem over the theme surface
 * colour. The click callbacks keep their no-op defaults, so the download controls do nothing when
 * tapped.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.component.item

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState

@Composable
private fun AudiobookTrackListTrackItemPreview(state: AudiobookTrackListItemUiState.Track) {
    TrackItem(
        state = state,
        modifier = Modifier.background(
            color = ExtendedMaterialTheme.colors.surface,
            shape = RectangleShape
        )
    )
}
