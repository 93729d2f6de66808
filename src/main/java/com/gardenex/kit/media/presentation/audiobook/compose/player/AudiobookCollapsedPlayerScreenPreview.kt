/*
 * Gives a design-time preview of the collapsed player. It uses the default UI state, a no-op
 * action handler and a media controller provider built from the preview's context.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.presentation.audiobook.compose.player.state.AudiobookCollapsedPlayerScreenUiState

@Preview
@Composable
private fun AudiobookCollapsedPlayerScreenPreview() {
    // The background is set here with the theme's background color, because the screen itself
    // draws none.
    AudiobookCollapsedPlayerScreen(
        modifier = Modifier.background(
            color = ExtendedMaterialTheme.colors.background,
            shape = RectangleShape
        ),
        state = AudiobookCollapsedPlayerScreenUiState(),
        actionHandler = {},
        provider = AudiobookPlayerMediaControllerProvider(LocalContext.current)
    )
}
