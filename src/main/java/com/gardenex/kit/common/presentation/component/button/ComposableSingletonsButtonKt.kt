/*
 * Holds IDE preview samples for the button composables in this package. Each sample is drawn on
 * the theme background so its colors can be checked against it.
 */
package com.gardenex.kit.common.presentation.component.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

/**
 * Padding comes after background in the modifier chain, so the background fills a 16 dp margin
 * around the button.
 */
@Preview
@Composable
private fun ButtonSample() {
    stringButton(
        text = StringDesc.fromText("Button text"),
        onClick = { },
        modifier = Modifier
            .background(ExtendedMaterialTheme.colors.background)
            .padding(16.dp)
    )
}

@Preview
@Composable
private fun IconButtonSample() {
    // No contentDescription is passed, so the icon gets a null description and has no spoken
    // label.
    iconButton(
        icon = ImageDesc.fromIcon(vector = Icons.Rounded.Delete),
        onClick = { },
        modifier = Modifier
            .background(ExtendedMaterialTheme.colors.background)
    )
}

@Preview
@Composable
private fun TextButtonSample() {
    // TextButton is called with the same two required arguments as stringButton, a StringDesc text
    // and an onClick.
    TextButton(
        text = StringDesc.fromText("TextButton text"),
        onClick = { },
        modifier = Modifier
            .background(ExtendedMaterialTheme.colors.background)
    )
}
