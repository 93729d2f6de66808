/*
 * Renders AudiobookPlayerScreen inside KitPreview with a default-constructed
 * AudiobookPlayerScreenUiState, matching AudiobookPlayerScreenPreview1 argument for argument.
 */
package cz.obdazo.app.audiobook.presentation.compose.player

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext

import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

import cz.obdazo.app.audiobook.presentation.compose.player.state.AudiobookPlayerScreenUiState

@Composable
private fun AudiobookPlayerScreenPreview3() {
    KitPreview {
        // The empty onAction discards every screen action, and a new
        // AudiobookPlayerMediaControllerProvider is built from LocalContext.current each time this
        // body composes, since it is not wrapped in remember.
        AudiobookPlayerScreen(
            state = AudiobookPlayerScreenUiState(),
            onAction = {},
            mediaControllerProvider = AudiobookPlayerMediaControllerProvider(LocalContext.current),
            modifier = Modifier.background(ExtendedMaterialTheme.colors.background, RectangleShape),
        )
    }
}
