package com.gardenex.kit.common.presentation.theme.branding

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing values for theme: six steps from [extraSmall] to [large], then values derived from
 * them by default.
 *
 * @property extraLarge     Step after [large]; [large] plus [medium] by default.
 * @property start          Start indent of content such as supporting or item texts; [medium] by
 *                          default.
 * @property top            Top space above supporting texts; [extraSmall] by default.
 * @property horizontal     Horizontal space around small item parts (icons, numbers, durations);
 *                          [small] by default.
 * @property vertical       Vertical space around small item parts; [extraSmall] by default.
 */
@Immutable
data class Spacing(
    val extraSmall: Dp,
    val small: Dp,
    val mediumSmall: Dp,
    val medium: Dp,
    val mediumLarge: Dp,
    val large: Dp,
    val extraLarge: Dp = large + medium,
    val start: Dp = medium,
    val top: Dp = extraSmall,
    val horizontal: Dp = small,
    val vertical: Dp = extraSmall,
) {

    companion object {

        /**
         * Spacing with no space at all.
         */
        val empty = Spacing(0.dp, 0.dp, 0.dp, 0.dp, 0.dp, 0.dp)
    }
}
