/*
 * Preview of IndeterminateCircularProgress with default arguments apart from its modifier.
 */
package com.gardenex.kit.common.presentation.component.progress

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

@Preview
@Composable
private fun IndeterminateCircularProgressIndicatorPreview() {
    // The background uses the theme's background color, filling the composable's bounds with
    // RectangleShape.
    IndeterminateCircularProgress(
        modifier = Modifier.background(ExtendedMaterialTheme.colors.background, RectangleShape)
    )
}
