/*
 * Builds the one default Branding at first access: gray and black extended colors over the
 * Material dark defaults, Material text styles plus one custom medium 16sp style, a fixed spacing
 * scale and no dialog border.
 */
package com.gardenex.kit.common.presentation.theme.branding

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Default branding.
 */
val DefaultBranding: Branding = run {
    // Colors left out, such as primary and background, fall back to the Material dark set; derived
    // ones follow these, so borderPrimary and inputBorder become Gray through outline.
    val colors = ExtendedColors(
        onSecondary = Color.Black,
        backgroundSecondary = Color.Gray,
        onBackgroundSecondary = Color.Black,
        backgroundTertiary = Color.DarkGray,
        onBackgroundTertiary = Color.Black,
        shapeBackground = Color.DarkGray,
        onShapeBackground = Color.Black,
        buttonPrimary = Color.Gray,
        onButtonPrimary = Color.Black,
        buttonSecondary = Color.Gray,
        onButtonSecondary = Color.Black,
        outline = Color.Gray,
        hyperlink = Color.Gray,
    )

    // Also reaches linkSharedAudiobook, bodyLinkPrimary and textLink, which default to hyperlink.
    val subtitle3 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.15.em
    )

    val typography = ExtendedTypography(
        h1 = typography.h1,
        h2 = typography.h2,
        h3 = typography.h3,
        h4 = typography.h4,
        h5 = typography.h5,
        h6 = typography.h6,
        subtitle1 = typography.subtitle1,
        subtitle2 = typography.subtitle2,
        subtitle3 = subtitle3,
        body1 = typography.body1,
        body2 = typography.body2,
        button = typography.button,
        caption = typography.caption,
        overline = typography.overline,
        hyperlink = subtitle3,
        itemTitle = subtitle3,
        itemSubtitle = subtitle3,
    )

    // Shapes and buttons take their Material defaults; Borders() matches Borders.empty.
    Branding(
        colors = colors,
        typography = typography,
        spacing = Spacing(4.dp, 8.dp, 12.dp, 16.dp, 24.dp, 32.dp),
        borders = Borders(),
    )
}
