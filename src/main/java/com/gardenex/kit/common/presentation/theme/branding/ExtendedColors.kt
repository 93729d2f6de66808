package com.gardenex.kit.common.presentation.theme.branding

import androidx.compose.material.Colors
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Holds application colors. It extends Material [Colors] scheme with additional color options.
 * The options after [isLight] default to one of the colors before them, so a branding sets only
 * the ones it wants to differ.
 *
 * @property primary                    Primary color.
 * @property primaryVariant             Primary variant color.
 * @property onPrimary                  Color to use on primary color.
 * @property secondary                  Secondary color.
 * @property secondaryVariant           Secondary variant color.
 * @property onSecondary                Color to use on secondary color.
 * @property background                 Main background color.
 * @property onBackground               Color to use on background color.
 * @property backgroundSecondary        Secondary background color.
 * @property onBackgroundSecondary      Color to use on secondary background color.
 * @property backgroundTertiary         Tertiary background color.
 * @property onBackgroundTertiary       Color to use on tertiary background color.
 * @property surface                    Surface color.
 * @property onSurface                  Color to use on surface color.
 * @property shapeBackground            Shape component background color.
 * @property onShapeBackground          Color to use on shape component background color.
 * @property buttonPrimary              Primary button color.
 * @property onButtonPrimary            Color to use on primary button color.
 * @property buttonSecondary            Secondary button color.
 * @property onButtonSecondary          Color to use on secondary button color.
 * @property outline                    Line color.
 * @property hyperlink                  Hyperlink color.
 * @property error                      Error color.
 * @property onError                    Color to use on error color.
 * @property isLight                    Is color scheme light or dark.
 * @property borderPrimary              Primary border color; the outline color by default.
 * @property iconColorPrimary           Primary icon color; the background content color by default.
 * @property iconColorSecondary         Secondary icon color; the secondary background content color
 *                                      by default.
 * @property buttonDisabled             Disabled button color; the surface content color at the
 *                                      Material disabled-container alpha by default.
 * @property focus                      Focused element color; the primary color by default.
 * @property inputBorder                Input field border color; the outline color by default.
 * @property labelColor                 Label text color; the background content color by default.
 * @property dialog                     Dialog container color; the main background color by
 *                                      default.
 * @property icon                       Icon tint of the kit components; the primary icon color by
 *                                      default.
 * @property content                    Content (icon and text) color of the player controls; the
 *                                      background content color by default.
 * @property progress                   Progress indicator color; the primary color by default.
 * @property progressTrack              Color of the track behind the progress indicator; the
 *                                      progress color at the Material indicator background opacity
 *                                      by default.
 * @property sliderTrack                Slider track color; the primary color by default, as the
 *                                      Material slider's.
 * @property destructiveBackground      Background color of destructive actions; the error color by
 *                                      default.
 * @property onDestructiveBackground    Color to use on destructive background color; the color to
 *                                      use on error color by default.
 * @property materialColors             Extended colors converted to Material [Colors] scheme.
 */
@Immutable
data class ExtendedColors(
    val primary: Color = colors.primary,
    val primaryVariant: Color = colors.primaryVariant,
    val onPrimary: Color = colors.onPrimary,
    val secondary: Color = colors.secondary,
    val secondaryVariant: Color = colors.secondaryVariant,
    val onSecondary: Color = colors.onSecondary,
    val background: Color = colors.background,
    val onBackground: Color = colors.onBackground,
    val backgroundSecondary: Color = Color.Unspecified,
    val onBackgroundSecondary: Color = Color.Unspecified,
    val backgroundTertiary: Color = Color.Unspecified,
    val onBackgroundTertiary: Color = Color.Unspecified,
    val surface: Color = colors.surface,
    val onSurface: Color = colors.onSurface,
    val shapeBackground: Color = Color.Unspecified,
    val onShapeBackground: Color = Color.Unspecified,
    val buttonPrimary: Color = Color.Unspecified,
    val onButtonPrimary: Color = Color.Unspecified,
    val buttonSecondary: Color = Color.Unspecified,
    val onButtonSecondary: Color = Color.Unspecified,
    val outline: Color = Color.Unspecified,
    val hyperlink: Color = Color.Unspecified,
    val error: Color = colors.error,
    val onError: Color = colors.onError,
    val isLight: Boolean = colors.isLight,
    val borderPrimary: Color = outline,
    val iconColorPrimary: Color = onBackground,
    val iconColorSecondary: Color = onBackgroundSecondary,
    val buttonDisabled: Color = onSurface.copy(alpha = 0.12f),
    val focus: Color = primary,
    val inputBorder: Color = outline,
    val labelColor: Color = onBackground,
    val dialog: Color = background,
    val icon: Color = iconColorPrimary,
    val content: Color = onBackground,
    val progress: Color = primary,
    val progressTrack: Color =
        progress.copy(alpha = ProgressIndicatorDefaults.IndicatorBackgroundOpacity),
    val sliderTrack: Color = primary,
    val destructiveBackground: Color = error,
    val onDestructiveBackground: Color = onError,
) {

    /**
     * Converts extended colors to Material [Colors] scheme.
     */
    val materialColors = Colors(
        primary = primary,
        primaryVariant = primaryVariant,
        secondary = secondary,
        secondaryVariant = secondaryVariant,
        background = background,
        surface = surface,
        error = error,
        onPrimary = onPrimary,
        onSecondary = onSecondary,
        onBackground = onBackground,
        onSurface = onSurface,
        onError = onError,
        isLight = isLight,
    )

    companion object {

        /**
         * Colors used where no branding is provided: the Material dark colors, other colors
         * unspecified.
         */
        val defaultColors = ExtendedColors()
    }
}
