package com.gardenex.kit.common.presentation.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Spacer filling its [weight] share of the free vertical space of the column.
 */
@Composable
fun ColumnScope.FillSpacer(
    weight: Float = 1f
) {
    Spacer(Modifier.weight(weight, fill = true))
}
