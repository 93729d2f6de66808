package com.gardenex.kit.common.presentation.theme.branding

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing values for theme.
 */
@Immutable
data class Spacing(
    val extraSmall: Dp,
    val small: Dp,
    val mediumSmall: Dp,
    val medium: Dp,
    val mediumLarge: Dp,
    val large: Dp
) {

    companion object {

        /**
         * Spacing with no space at all.
         */
        val empty = Spacing(0.dp, 0.dp, 0.dp, 0.dp, 0.dp, 0.dp)
    }
}
