package com.gardenex.kit.common.presentation.theme.branding

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Defines button property values.
 *
 * @property minWidth               Min button width.
 * @property minHeight              Min button height.
 * @property verticalPadding        Vertical button padding.
 * @property horizontalPadding      Horizontal button padding.
 * @property uppercase              Are button texts transformed to be uppercase.
 */
@Immutable
data class Buttons(
    val minWidth: Dp = 64.dp,
    val minHeight: Dp = 36.dp,
    val verticalPadding: Dp = 8.dp,
    val horizontalPadding: Dp = 16.dp,
    val uppercase: Boolean = false,
) {

    companion object {

        /**
         * Button values of the Material buttons.
         */
        val default = Buttons()
    }
}
