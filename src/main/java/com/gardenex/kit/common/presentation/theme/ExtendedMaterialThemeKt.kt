/*
 * Declares one static composition local per brand value, plus a provider that fills all of them
 * and MaterialTheme from a single Branding. Content below the provider reads both the extended
 * values and the standard Material ones from the same source. Without a provider, each local falls
 * back to its factory default.
 */
@file:JvmName("ExtendedMaterialThemeKt")

package com.gardenex.kit.common.presentation.theme

import android.annotation.SuppressLint

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

import com.gardenex.kit.common.presentation.theme.branding.Borders
import com.gardenex.kit.common.presentation.theme.branding.Branding
import com.gardenex.kit.common.presentation.theme.branding.Buttons
import com.gardenex.kit.common.presentation.theme.branding.DefaultBranding
import com.gardenex.kit.common.presentation.theme.branding.ExtendedColors
import com.gardenex.kit.common.presentation.theme.branding.ExtendedTypography
import com.gardenex.kit.common.presentation.theme.branding.Spacing

// extended compose themes using compose CompositionLocals
val LocalExtendedColors = staticCompositionLocalOf<ExtendedColors> { ExtendedColors.defaultColors }

/**
 * The fallback typography is built from the default colors, not from any colors a branding
 * provides.
 */
val LocalExtendedTypography = staticCompositionLocalOf<ExtendedTypography> {
    ExtendedTypography.default(ExtendedColors.defaultColors)
}

val LocalBorders = staticCompositionLocalOf<Borders> { Borders.empty }

val LocalSpacing = staticCompositionLocalOf<Spacing> { Spacing.empty }

val LocalShapes = staticCompositionLocalOf<Shapes> { Shapes() }

val LocalButtons = staticCompositionLocalOf<Buttons> { Buttons.default }


@Composable
@SuppressLint("DesignSystem")
fun ProvideExtendedMaterialTheme(
    branding: Branding = DefaultBranding,
    content: @Composable () -> Unit,
) {
    // These locals are static, so changing a provided value recomposes the whole content rather
    // than only the places that read it.
    CompositionLocalProvider(
        LocalExtendedColors provides branding.colors,
        LocalExtendedTypography provides branding.typography,
        LocalBorders provides branding.borders,
        LocalSpacing provides branding.spacing,
        LocalShapes provides branding.shapes,
        LocalButtons provides branding.buttons,
    ) {
        // MaterialTheme is nested inside the provider so content sees both themes, with its colors
        // and typography taken from the branding's wrapped Material values.
        MaterialTheme(
            colors = branding.colors.materialColors,
            typography = branding.typography.materialTypography,
            shapes = branding.shapes,
            content = content,
        )
    }
}
