/*
 * Draws a text label that works as a button: clicking it calls onClick, and the style, shape and
 * padding default to values from ExtendedMaterialTheme.
 */
package com.gardenex.kit.common.presentation.component.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

/**
 * The defaults are read from ExtendedMaterialTheme each time the function is called, so they
 * follow whichever theme surrounds the caller.
 */
@Composable
fun TextButton(
    text: StringDesc,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = ExtendedMaterialTheme.typography.button,
    shape: Shape = ExtendedMaterialTheme.shapes.small,
    values: PaddingValues = PaddingValues(ExtendedMaterialTheme.spacing.small)
) {
    // The clip comes before clickable, so the click ripple stays inside the shape, and the padding
    // comes after clickable, so the padded area also takes clicks.
    Text(
        text = text.asString(),
        modifier = modifier
            .clip(shape)
            .clickable { onClick() }
            .padding(values),
        style = style
    )
}
