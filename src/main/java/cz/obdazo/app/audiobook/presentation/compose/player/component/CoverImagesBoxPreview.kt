/*
 * Renders CoverImagesBox with one placeholder drawable as both the cover and the original cover,
 * drawn over the theme background, so the card shows without loading a real image.
 */
package cz.obdazo.app.audiobook.presentation.compose.player.component

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover.state.AudiobookPlayerCoverImagesUiState

import cz.vodafone.galerie.R

@SystemThemePreviews
@Composable
private fun CoverImagesBoxPreview() {
    CommonPreviewTheme {
        // Both image fields point at a local drawable resource, so this needs no network or file
        // access.
        CoverImagesBox(
            state = AudiobookPlayerCoverImagesUiState(
                coverUri = ImageDesc(R.drawable.ic_image_placeholder),
                originalCoverUri = ImageDesc(R.drawable.ic_image_placeholder),
            ),
            modifier = Modifier.background(ExtendedMaterialTheme.colors.background, RectangleShape)
        )
    }
}
