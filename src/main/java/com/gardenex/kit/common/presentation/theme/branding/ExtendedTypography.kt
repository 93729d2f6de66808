package com.gardenex.kit.common.presentation.theme.branding

import androidx.compose.material.Typography
import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

/**
 * Holds application typography scheme. It extends Material [Typography] scheme
 * with additional text styles or inherits from it.
 *
 * @property h1                 Large title.
 * @property h2                 Big title.
 * @property h3                 Headline 1 title.
 * @property h4                 Headline 2 title.
 * @property h5                 Headline 3 title.
 * @property h6                 Headline 4 title.
 * @property subtitle1          Subtitle 1 text.
 * @property subtitle2          Subtitle 2 text.
 * @property subtitle3          Subtitle 3 text.
 * @property body1              Body 1 text.
 * @property body2              Body 2 text.
 * @property button             Button text.
 * @property caption            Caption.
 * @property overline           Overline text.
 * @property hyperlink          Link text.
 * @property itemTitle          Item title text.
 * @property itemSubtitle       Item subtitle text.
 * @property materialTypography Extended text styles converted to Material [Typography] scheme.
 */
@Immutable
data class ExtendedTypography(
    val h1: TextStyle,
    val h2: TextStyle,
    val h3: TextStyle,
    val h4: TextStyle,
    val h5: TextStyle,
    val h6: TextStyle,
    val subtitle1: TextStyle,
    val subtitle2: TextStyle,
    val subtitle3: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val button: TextStyle,
    val caption: TextStyle,
    val overline: TextStyle,
    val hyperlink: TextStyle,
    val itemTitle: TextStyle,
    val itemSubtitle: TextStyle,
) {

    /**
     * Converts extended text styles to Material [Typography] scheme.
     */
    val materialTypography = Typography(
        defaultFontFamily = FontFamily.Default,
        h1 = h1,
        h2 = h2,
        h3 = h3,
        h4 = h4,
        h5 = h5,
        h6 = h6,
        subtitle1 = subtitle1,
        subtitle2 = subtitle2,
        body1 = body1,
        body2 = body2,
        button = button,
        caption = caption,
        overline = overline,
    )

    companion object {

        /**
         * Typography used where no branding is provided: the Material typography drawn in the
         * [colors]' background content color, hyperlinks in the hyperlink color.
         */
        fun default(colors: ExtendedColors): ExtendedTypography {
            val base = Typography()
            val textColor = colors.onBackground
            return ExtendedTypography(
                h1 = base.h1.copy(color = textColor),
                h2 = base.h2.copy(color = textColor),
                h3 = base.h3.copy(color = textColor),
                h4 = base.h4.copy(color = textColor),
                h5 = base.h5.copy(color = textColor),
                h6 = base.h6.copy(color = textColor),
                subtitle1 = base.subtitle1.copy(color = textColor),
                subtitle2 = base.subtitle2.copy(color = textColor),
                subtitle3 = base.subtitle2.copy(color = textColor),
                body1 = base.body1.copy(color = textColor),
                body2 = base.body2.copy(color = textColor),
                button = base.button.copy(color = textColor),
                caption = base.caption.copy(color = textColor),
                overline = base.overline.copy(color = textColor),
                hyperlink = base.body1.copy(color = colors.hyperlink),
                itemTitle = base.subtitle1.copy(color = textColor),
                itemSubtitle = base.subtitle2.copy(color = textColor),
            )
        }
    }
}
