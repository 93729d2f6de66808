/*
 * Shows the audiobook cover images through CoverImagesCard with rounded corners, passing the state
 * and modifier through unchanged.
 */
package cz.obdazo.app.audiobook.presentation.compose.player.component

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover.CoverImagesCard
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover.state.AudiobookPlayerCoverImagesUiState

@Composable
fun CoverImagesBox(
    state: AudiobookPlayerCoverImagesUiState,
    modifier: Modifier = Modifier,
) {
    val coverImagesEdgeLength = 8.dp
    // RoundedCornerShape with an Int takes a percentage, so each corner radius is 12% of the
    // shape's smaller side: on a 200dp square that comes to 24dp.
    CoverImagesCard(
        state = state,
        modifier = modifier,
        shape = RoundedCornerShape(12),
    )
}
