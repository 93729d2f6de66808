/*
 * Preview item for indicator-style single-choice dialogs, labelled from its index.
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.runtime.Composable
import com.gardenex.kit.common.presentation.component.dialog.model.SingleChoiceSelectionIndicatorDialogItem

class PreviewSingleChoiceIndicatorItem(
    val index: Int
) : SingleChoiceSelectionIndicatorDialogItem {

    @Composable
    override fun text(): String {
        return "Item $index"
    }

    /**
     * Always true, so every item in a preview list shows as selected.
     */
    override fun isSelected(): Boolean {
        return true
    }
}
