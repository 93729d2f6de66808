/*
 * Holds a single-choice dialog item, its click callback, a modifier and two raw float paddings,
 * and renders them through SingleChoiceIndicatorItem when invoked from composition. The paddings
 * stay plain floats until render time.
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.gardenex.kit.common.presentation.component.dialog.model.SingleChoiceSelectionIndicatorDialogItem

// Renders the item with selection indicator using the captured arguments
internal class SingleChoiceItemContent(
    private val item: SingleChoiceSelectionIndicatorDialogItem,
    private val onItemClick: (SingleChoiceSelectionIndicatorDialogItem) -> Unit,
    private val modifier: Modifier,
    private val horizontalPadding: Float,
    private val verticalPadding: Float
) {
    @Composable
    operator fun invoke() {
        // Each float is wrapped as a Dp value, so a padding of 16f renders as 16.dp.
        SingleChoiceIndicatorItem(
            item = item,
            onItemClick = onItemClick,
            modifier = modifier,
            horizontalPadding = Dp(horizontalPadding),
            verticalPadding = Dp(verticalPadding)
        )
    }
}
