/*
 * Renders AdditionalButtonsRow with a default-constructed AudiobookPlayerScreenUiState and a
 * listener that ignores every action, so the row shows without any player logic behind it.
 */
package cz.obdazo.app.audiobook.presentation.compose.player.component

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

import cz.obdazo.app.audiobook.presentation.compose.player.state.AudiobookPlayerScreenUiState

@SystemThemePreviews
@Composable
private fun AdditionalButtonsRowPreview() {
    CommonPreviewTheme {
        // The background modifier is passed through to the row, which draws no background of its
        // own.
        AdditionalButtonsRow(
            state = AudiobookPlayerScreenUiState(),
            onAction = EmptyActionListener(),
            modifier = Modifier.background(ExtendedMaterialTheme.colors.background, RectangleShape)
        )
    }
}
