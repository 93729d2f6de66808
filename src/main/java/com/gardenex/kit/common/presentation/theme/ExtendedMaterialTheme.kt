/*
 * Gives composables read access to brand theme values. Each getter returns the current value of
 * its composition local, which is set by ProvideExtendedMaterialTheme or else falls back to that
 * local's default.
 */
package com.gardenex.kit.common.presentation.theme

import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

import com.gardenex.kit.common.presentation.theme.branding.Borders
import com.gardenex.kit.common.presentation.theme.branding.Buttons
import com.gardenex.kit.common.presentation.theme.branding.ExtendedColors
import com.gardenex.kit.common.presentation.theme.branding.ExtendedTypography
import com.gardenex.kit.common.presentation.theme.branding.Spacing

/**
 * The getters are read-only composables, so they can only be read during composition.
 */
object ExtendedMaterialTheme {

    val colors: ExtendedColors
        @Composable
        @ReadOnlyComposable
        get() = LocalExtendedColors.current

    val spacing: Spacing
        @Composable
        @ReadOnlyComposable
        get() = LocalSpacing.current

    val typography: ExtendedTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalExtendedTypography.current

    val borders: Borders
        @Composable
        @ReadOnlyComposable
        get() = LocalBorders.current

    /**
     * Reads the same Shapes instance that the provider also passes to MaterialTheme.
     */
    val shapes: Shapes
        @Composable
        @ReadOnlyComposable
        get() = LocalShapes.current

    val buttons: Buttons
        @Composable
        @ReadOnlyComposable
        get() = LocalButtons.current

}
