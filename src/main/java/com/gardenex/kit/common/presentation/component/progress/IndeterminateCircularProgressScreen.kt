/*
 * Fills the available space and centers the indeterminate progress ring, serving as a whole-screen
 * loading view.
 */
package com.gardenex.kit.common.presentation.component.progress

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun IndeterminateCircularProgressScreen(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The ring gets no modifier, so it keeps its fixed 24 dp size.
        IndeterminateCircularProgress()
    }
}
