package com.gardenex.kit.common.presentation.theme.branding

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Immutable

/**
 * Theme borders.
 *
 * @property dialog Dialog border.
 */
@Immutable
data class Borders(
    val dialog: BorderStroke? = null,
) {

    companion object {

        /**
         * Borders with no border drawn.
         */
        val empty = Borders()
    }
}
