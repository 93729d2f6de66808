/*
 * Supplies button colors tied to ExtendedMaterialTheme by delegating to Material's ButtonDefaults
 * with only the background and content colors set.
 */
package com.gardenex.kit.common.presentation.component.button

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults as MaterialButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

object ButtonDefaults {

    /**
     * Disabled colors are left to Material's own defaults, and only the enabled background and
     * content colors change.
     */
    @Composable
    fun buttonColors(
        backgroundColor: Color = ExtendedMaterialTheme.colors.primary,
        contentColor: Color = ExtendedMaterialTheme.colors.onPrimary
    ): ButtonColors =
        MaterialButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor
        )
}
