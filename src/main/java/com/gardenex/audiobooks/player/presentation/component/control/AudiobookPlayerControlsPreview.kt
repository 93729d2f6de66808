/*
 * Previews the controls on the theme's background colour, backed by a provider built from the
 * current context.
 */
package com.gardenex.audiobooks.player.presentation.component.control

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext

import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

@Composable
private fun AudiobookPlayerControlsPreview() {
    val mediaControllerProvider = AudiobookPlayerMediaControllerProvider(context = LocalContext.current)

    // Compact and listener keep their defaults, so the full layout is shown with no click
    // handling.
    AudiobookPlayerControls(
        mediaControllerProvider = mediaControllerProvider,
        modifier = Modifier.background(
            color = ExtendedMaterialTheme.colors.background,
            shape = RectangleShape,
        ),
    )
}
