/*
 * Preview of the animated determinate indicator shown at 70% progress over the theme background.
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
private fun AnimatedDeterminateCircularProgressIndicatorPreview() {
    // On first composition animateFloatAsState starts at its target value, so the preview shows
    // the arc at 0.7 with no animation.
    AnimatedDeterminateCircularProgressIndicator(
        progress = 0.7f,
        modifier = Modifier.background(ExtendedMaterialTheme.colors.background, RectangleShape)
    )
}
