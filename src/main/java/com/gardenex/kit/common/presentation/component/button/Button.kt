/*
 * Renders a Material button whose label comes from a StringDesc. Shape, colors, size, padding,
 * text style and letter case all default to ExtendedMaterialTheme unless the caller overrides
 * them. The caller's modifier is extended with defaultMinSize, so the theme's minimum width and
 * height act only as lower bounds.
 */
package com.gardenex.kit.common.presentation.component.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.Button as MaterialButton
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults as MaterialButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Text as MaterialText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

/**
 * The interactionSource default is remembered so it survives recomposition; pass a shared one to
 * observe presses from outside. The colors default comes from this package's ButtonDefaults, not
 * Material's, so it uses the theme's primary and onPrimary colors.
 */
@Composable
fun stringButton(
    text: StringDesc,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = MaterialButtonDefaults.elevation(),
    shape: Shape = ExtendedMaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    minWidth: Dp = ExtendedMaterialTheme.buttons.minWidth,
    minHeight: Dp = ExtendedMaterialTheme.buttons.minHeight,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = ExtendedMaterialTheme.buttons.horizontalPadding,
        vertical = ExtendedMaterialTheme.buttons.verticalPadding
    ),
    maxLines: Int = Int.MAX_VALUE,
): Unit =
    MaterialButton(
        onClick = onClick,
        modifier = modifier.defaultMinSize(
            minWidth = minWidth,
            minHeight = minHeight
        ),
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = colors,
        contentPadding = contentPadding
    ) {
        // The style is read inside the content lambda, so it comes from the theme in effect where
        // the button is composed.
        val style = ExtendedMaterialTheme.typography.button

        // maxLines defaults to Int.MAX_VALUE, so the label wraps without limit unless the caller
        // sets a cap.
        MaterialText(
            text = if (ExtendedMaterialTheme.buttons.uppercase) {
                // When the theme's uppercase flag is set, the string is resolved first and then
                // uppercased, so "Save" shows as "SAVE". Kotlin's uppercase() uses
                // locale-independent rules.
                text.asString().uppercase()
            } else {
                text.asString()
            },
            style = style,
            maxLines = maxLines
        )
    }
