/*
 * Renders AudiobookPlayerScreen inside KitPreview with a default-constructed
 * AudiobookPlayerScreenUiState, a no-op action handler and a media controller provider built from
 * the composition's Context.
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
private fun AudiobookPlayerScreenPreview1() {
    KitPreview {
        // Every action the screen emits is dropped by the empty onAction, and the modifier paints
        // the theme background colour in a rectangle behind the screen.
        AudiobookPlayerScreen(
            state = AudiobookPlayerScreenUiState(),
            onAction = {},
            mediaControllerProvider = AudiobookPlayerMediaControllerProvider(LocalContext.current),
            modifier = Modifier.background(ExtendedMaterialTheme.colors.background, RectangleShape),
        )
    }
}
