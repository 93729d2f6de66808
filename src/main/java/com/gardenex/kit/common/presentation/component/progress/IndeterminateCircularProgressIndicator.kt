/*
 * Draws a small Material progress ring that spins with no progress value, colored with the
 * extended theme's primary color.
 */
package com.gardenex.kit.common.presentation.component.progress

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

@Composable
fun IndeterminateCircularProgress(
    modifier: Modifier = Modifier
) {
    // The ring has a fixed 24 dp size and a 2 dp stroke with flat ends, and the caller's modifier
    // is applied before that size.
    CircularProgressIndicator(
        modifier = modifier.size(24.dp),
        color = ExtendedMaterialTheme.colors.primary,
        strokeWidth = 2.dp,
        strokeCap = StrokeCap.Butt
    )
}
