/*
 * Draws an audiobook cover as a square card. The image descriptions come from the ui-state:
 * CoverImagesCard reads coverUri and originalCoverUri and hands each non-null one to CoverImage,
 * which shows it through GlideImage with a cross-fade. The two previews render the card with only
 * a cover and with both images set.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.bumptech.glide.integration.compose.CrossFade
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.gardenex.kit.common.presentation.component.image.GlideImage
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover.state.AudiobookPlayerCoverImagesUiState

import cz.vodafone.galerie.R

/**
 * Theme defaults for shape and background colour are read while composing, so they follow the
 * ExtendedMaterialTheme in effect at the call site.
 */
@Composable
public fun CoverImagesCard(
    state: AudiobookPlayerCoverImagesUiState,
    modifier: Modifier = Modifier,
    elevation: Dp = 1.dp,
    shape: Shape = ExtendedMaterialTheme.shapes.medium,
    backgroundColor: Color = ExtendedMaterialTheme.colors.surface,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // aspectRatio(1f) makes the card square within the constraints given by the outer Box, and
        // the Box centres it, so any extra width or height is left empty on both sides.
        Card(
            modifier = Modifier.aspectRatio(1f),
            elevation = elevation,
            shape = shape,
            backgroundColor = backgroundColor
        ) {
            // A null description adds no image; with both null the card shows only its background
            // colour.
            state.coverUri?.let {
                CoverImage(
                    desc = it,
                    modifier = Modifier.fillMaxSize()
                )
            }

            // Both images fill the card and this one is composed second, so when both are set the
            // original cover is drawn over the cover.
            state.originalCoverUri?.let {
                CoverImage(
                    desc = it,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CoverImage(
    desc: ImageDesc,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    scale: ContentScale = ContentScale.Crop,
    contentDescription: StringDesc? = null,
) {
    // The square ratio is applied here too, so the image stays square even when a caller passes a
    // modifier without one; the Crop default fills that square and trims the overflow.
    GlideImage(
        image = desc,
        modifier = modifier.aspectRatio(1f),
        alignment = alignment,
        contentScale = scale,
        contentDescription = contentDescription?.asString(),
        transitionFactory = CrossFade
    )
}

// -------------------------------------
//  Previews
// -------------------------------------

private val placeholderPreview = @Preview @Composable {
    val modifier = Modifier.background(
        color = ExtendedMaterialTheme.colors.background,
        shape = RectangleShape
    )

    // Covers the case with only the cover set.
    val state = AudiobookPlayerCoverImagesUiState(
        coverUri = ImageDesc.fromResource(R.drawable.ic_image_placeholder),
        originalCoverUri = null
    )

    CoverImagesCard(
        state = state,
        modifier = modifier
    )
}

private val placeholderPreviewBoth = @Preview @Composable {
    val modifier = Modifier.background(
        color = ExtendedMaterialTheme.colors.background,
        shape = RectangleShape
    )

    // Sets both images, so the second layer is drawn over the first.
    val state = AudiobookPlayerCoverImagesUiState(
        coverUri = ImageDesc.fromResource(R.drawable.ic_image_placeholder),
        originalCoverUri = ImageDesc.fromResource(R.drawable.ic_image_placeholder)
    )

    CoverImagesCard(
        state = state,
        modifier = modifier
    )
}
