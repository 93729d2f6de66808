/*
 * Preview of IndeterminateCircularProgressScreen with default arguments apart from its modifier.
 */
package com.gardenex.kit.common.presentation.component.progress

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun IndeterminateCircularProgressScreenPreview() {
    // A fixed white background is used here rather than a theme color, so the preview does not
    // depend on the theme.
    IndeterminateCircularProgressScreen(
        modifier = Modifier.background(Color.White, RectangleShape)
    )
}
