/*
 * Shows one disc header row for a preview. It gives AudiobookTrackListDiscItem a fixed Disc state
 * and paints the theme surface colour behind it in a rectangle.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.component.item

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState

@Composable
private fun AudiobookTrackListDiscItemPreview() {
    // The background goes through the modifier, so the row is drawn over the surface colour and
    // not over a bare canvas.
    AudiobookTrackListDiscItem(
        AudiobookTrackListItemUiState.Disc("0", StringDesc.fromText("CD 1")),
        modifier = Modifier.background(
            color = ExtendedMaterialTheme.colors.surface,
            shape = RectangleShape
        )
    )
}
