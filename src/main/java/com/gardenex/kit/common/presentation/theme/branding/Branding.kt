package com.gardenex.kit.common.presentation.theme.branding

import androidx.compose.material.Shapes

/**
 * Holds branding information.
 *
 * @property colors         Extended theme colors.
 * @property typography     Extended theme typography.
 * @property spacing        Theme spaces.
 * @property borders        Theme borders.
 * @property shapes         Theme shapes.
 * @property buttons        Theme buttons.
 */
data class Branding(
    val colors: ExtendedColors,
    val typography: ExtendedTypography,
    val spacing: Spacing,
    val borders: Borders,
    val shapes: Shapes = Shapes(),
    val buttons: Buttons = Buttons(),
)
