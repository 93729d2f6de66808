/*
 * Assembles the app's Branding from an ExtendedColors palette, ExtendedTypography styles derived
 * from Material's default Typography, corner shapes, and the spacing and borders defined alongside
 * in this package. The typography styles read their colors from the palette, so the palette is
 * built first. Everything is computed once, when the top-level value is first read.
 */
package cz.obdazo.app.presentation.theme.branding

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.gardenex.kit.common.presentation.theme.branding.Branding
import com.gardenex.kit.common.presentation.theme.branding.ExtendedColors
import com.gardenex.kit.common.presentation.theme.branding.ExtendedTypography

val branding: Branding = run {
    // The first twelve colors are passed by position, so their order must match the ExtendedColors
    // constructor; the named ones after them can go in any order. brandColor comes from the
    // sibling file in this package.
    val colors =
        ExtendedColors(
            Color(0xffe60000),
            brandColor,
            Color.Gray,
            Color(0xffe60000),
            brandColor,
            Color.Gray,
            Color(0xfff4f4f4),
            Color(0xff333333),
            brandColor,
            Color(0xff666666),
            Color(0x60919191),
            Color(0xff333333),

            borderPrimary = Color(0xffeeeeee),
            iconColorPrimary = brandColor,
            buttonPrimary = Color(0xffe60000),
            iconColorSecondary = Color.Gray,
            buttonDisabled = Color(0xff999999),
            focus = Color.Gray,
            error = brandColor,

            inputBorder = Color(0xffe60000),
        )

    // Material defaults; each style below copies one of them and overrides only the listed fields,
    // keeping its other defaults.
    val baseTypography = Typography()

    // letterSpacing in em scales with font size: labelPrimary's 0.15em at 18sp is 2.7sp,
    // bodySecondary's 0.15em at 14sp is 2.1sp, and bodyTertiary's 0.10em at 12sp is 1.2sp. Styles
    // built with TextStyle instead of copy carry only the fields set here.
    val typography = ExtendedTypography(
        h1 = baseTypography.h3.copy(color = brandColor),
        h2 = baseTypography.h4.copy(color = brandColor),
        h3 = baseTypography.h5.copy(color = brandColor),

        linkSharedAudiobook = baseTypography.h6.copy(
            color = colors.labelColor
        ),

        labelPrimary = TextStyle(
            color = colors.labelColor,
            fontSize = 18.sp,
            letterSpacing = 0.15.em,
            fontWeight = FontWeight.SemiBold
        ),

        labelSecondary = baseTypography.body1.copy(
            color = colors.labelColor,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 20.sp,
            letterSpacing = 0.25.em
        ),

        bodyPrimary = baseTypography.subtitle1.copy(
            color = colors.onBackground,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 20.sp
        ),

        bodySecondary = baseTypography.subtitle2.copy(
            color = colors.onSecondary,
            fontSize = 14.sp,
            lineHeight = 16.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.15.em
        ),

        bodyTertiary = TextStyle(
            color = colors.onSecondary,
            fontSize = 12.sp,
            lineHeight = 16.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.10.em
        ),

        bodyLinkPrimary = baseTypography.body1.copy(
            color = colors.onBackground,
            lineHeight = 20.sp
        ),

        bodyLinkSecondary = baseTypography.body2.copy(
            color = colors.onBackground,
            lineHeight = 18.sp
        ),

        bodyOnIcon = baseTypography.button.copy(
            color = colors.iconColorSecondary,
            fontFamily = FontFamily.SansSerif,
            fontWeight = FontWeight.Light,
            fontSize = 15.sp
        ),

        h3TitleLink = baseTypography.caption.copy(
            color = brandColor
        ),

        textLink = baseTypography.overline.copy(
            color = brandColor
        ),

        caption = baseTypography.body2.copy(
            color = colors.inputBorder,
            letterSpacing = 0.15.em
        ),

        inputPlaceholder = baseTypography.body1.copy(
            color = brandColor
        ),

        button = baseTypography.body1.copy(
            color = brandColor
        )
    )

    // Only small and medium are overridden; large keeps the Shapes default.
    val shapes = Shapes(
        small = RoundedCornerShape(4.dp),
        medium = RoundedCornerShape(4.dp)
    )

    // The last expression of run becomes the value of branding.
    Branding(
        colors = colors,
        typography = typography,
        shapes = shapes,
        spacing = spacing,
        borders = borders
    )
}
