package com.gardenex.kit.common.presentation.theme.branding

import androidx.compose.material.Typography
import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

/**
 * Holds application typography scheme. It extends Material [Typography] scheme
 * with additional text styles or inherits from it. A style left out defaults to the Material
 * [Typography] one or to the style it builds on, so the kit component styles ([title],
 * [subtitle], [body]) follow the branding's label and body styles.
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
 * @property linkSharedAudiobook Shared audiobook link text.
 * @property labelPrimary       Primary label text.
 * @property labelSecondary     Secondary label text.
 * @property bodyPrimary        Primary body text.
 * @property bodySecondary      Secondary body text.
 * @property bodyTertiary       Tertiary body text.
 * @property bodyLinkPrimary    Primary body link text.
 * @property bodyLinkSecondary  Secondary body link text.
 * @property bodyOnIcon         Text drawn on an icon.
 * @property h3TitleLink        Headline 1 title link text.
 * @property textLink           Text link.
 * @property inputPlaceholder   Input field placeholder text.
 * @property title              Title text of the kit components (dialogs, lists, player).
 * @property subtitle           Subtitle text of the kit components.
 * @property body               Body text of the kit components.
 * @property materialTypography Extended text styles converted to Material [Typography] scheme.
 */
@Immutable
data class ExtendedTypography(
    val h1: TextStyle = typography.h1,
    val h2: TextStyle = typography.h2,
    val h3: TextStyle = typography.h3,
    val h4: TextStyle = typography.h4,
    val h5: TextStyle = typography.h5,
    val h6: TextStyle = typography.h6,
    val subtitle1: TextStyle = typography.subtitle1,
    val subtitle2: TextStyle = typography.subtitle2,
    val subtitle3: TextStyle = subtitle2,
    val body1: TextStyle = typography.body1,
    val body2: TextStyle = typography.body2,
    val button: TextStyle = typography.button,
    val caption: TextStyle = typography.caption,
    val overline: TextStyle = typography.overline,
    val hyperlink: TextStyle = body1,
    val itemTitle: TextStyle = subtitle1,
    val itemSubtitle: TextStyle = subtitle2,
    val linkSharedAudiobook: TextStyle = hyperlink,
    val labelPrimary: TextStyle = subtitle1,
    val labelSecondary: TextStyle = body1,
    val bodyPrimary: TextStyle = body1,
    val bodySecondary: TextStyle = body2,
    val bodyTertiary: TextStyle = caption,
    val bodyLinkPrimary: TextStyle = hyperlink,
    val bodyLinkSecondary: TextStyle = hyperlink,
    val bodyOnIcon: TextStyle = button,
    val h3TitleLink: TextStyle = h3,
    val textLink: TextStyle = hyperlink,
    val inputPlaceholder: TextStyle = body1,
    val title: TextStyle = labelPrimary,
    val subtitle: TextStyle = bodySecondary,
    val body: TextStyle = bodyPrimary,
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
