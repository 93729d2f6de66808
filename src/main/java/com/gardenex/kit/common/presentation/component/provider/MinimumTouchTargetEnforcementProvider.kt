package com.gardenex.kit.common.presentation.component.provider

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Provides a mechanism to enforce the minimum size of touch targets for composables make them accessible.
 *
 * Set this to `false` if you plan to fully apply the accessibility guidelines or set this to `true`
 * if you want to utilize the defaults.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MinimumTouchTargetEnforcement(
    enabled: Boolean = false,
    content: @Composable () -> Unit
) {
    // Only composables inside content see this value. With the default false, Material components
    // there are not enlarged to the minimum interactive size.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentEnforcement provides enabled,
        content = content
    )
}
