/*
 * Defines a fixed 48 dp square placeholder composable that draws a bundled drawable through the
 * GlideImage wrapper over the theme background.
 */
@file:OptIn(ExperimentalGlideComposeApi::class)

package com.gardenex.kit.common.presentation.component.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import cz.vodafone.galerie.R

/**
 * Holding it as a composable lambda lets it be passed wherever a composable function value is
 * expected. The null content description marks it as decorative.
 */
internal val GlideImagePlaceholder = @Composable {
    GlideImage(
        modifier = Modifier
            .size(48.dp)
            .background(ExtendedMaterialTheme.colors.background, RectangleShape),
        image = ImageDesc.fromResource(R.drawable.ic_image_placeholder),
        contentDescription = null
    )
}
