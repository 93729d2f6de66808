/*
 * A composable that calls the kit's FillSpacer extension on a passed-in ColumnScope with the given
 * weight.
 */
package app.ui.spacer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.gardenex.kit.common.presentation.component.FillSpacer

@Composable
fun FillSpacerContent(scope: ColumnScope, weight: Float) {
    scope.FillSpacer(weight)
}
