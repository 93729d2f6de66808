package com.gardenex.kit.common.presentation.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

/**
 * Spacer for vertical relative spacing.
 *
 * @param weight Relative importance of the spacer.
 */
@Composable
fun ColumnScope.ColumnSpacer(
    weight: Float = 1f
) {
    // Weight must be greater than zero or Compose throws. fill = true makes the spacer take its
    // whole weighted share.
    Spacer(Modifier.weight(weight, fill = true))
}

/**
 * Spacer for vertical fixed spacing.
 */
@Composable
fun ThemeSpacer() {
    FixedSpacer(size = ExtendedMaterialTheme.spacing.medium)
}

/**
 * Spacer for small vertical fixed spacing.
 */
@Composable
fun ThemeSpacerAlt() {
    FixedSpacer(size = ExtendedMaterialTheme.spacing.small)
}

/**
 * Spacer for vertical fixed spacing of a given [size].
 */
@Composable
fun FixedSpacer(
    size: Dp
) {
    // Modifier.size sets both width and height, so the gap is square.
    Spacer(Modifier.size(size))
}
