/*
 * Describes a window by orientation and size category, plus its width and height in dp.
 */
package com.gardenex.kit.common.presentation.configuration.model

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class WindowSizeClass(
    val windowType: WindowType,
    val widthWindowDpSize: Dp,
    val heightWindowDpSize: Dp
) {

    /**
     * Both sizes become 0.dp, and data-class equality compares them, so this instance never equals
     * one that has real sizes.
     */
    constructor(windowType: WindowType) : this(
        windowType = windowType,
        widthWindowDpSize = 0.dp,
        heightWindowDpSize = 0.dp
    )

    interface WindowType {
        sealed interface Landscape : WindowType {
            data object Large : Landscape
            data object Small : Landscape
        }

        sealed interface Portrait : WindowType {
            data object Large : Portrait
            data object Small : Portrait
        }
    }
}
