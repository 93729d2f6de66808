/*
 * Draws one disc row of an audiobook track list. It is a single full-width row with the theme's
 * large horizontal padding, and it holds only the title from a Disc item state.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.component.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.presentation.audiobook.compose.track.component.AudiobookDiscTitleText
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState
import cz.vodafone.galerie.R

@Composable
fun AudiobookTrackListDiscItem(
    state: AudiobookTrackListItemUiState.Disc,
    modifier: Modifier = Modifier,
) {
    // defaultMinSize keeps the row at least the small list-item height but lets a taller title
    // make it grow. The content is centred vertically.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = ExtendedMaterialTheme.spacing.large)
            .defaultMinSize(minHeight = dimensionResource(id = R.dimen.material_list_item_height_small)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title fills the whole row width, so Arrangement.Start has no visible effect here.
        AudiobookDiscTitleText(
            title = state.title,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
