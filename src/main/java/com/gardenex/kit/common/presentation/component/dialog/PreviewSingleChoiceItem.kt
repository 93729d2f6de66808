/*
 * Minimal single-choice dialog item for previews; the label comes from the index, so index 3 gives
 * "Item 3".
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.runtime.Composable
import com.gardenex.kit.common.presentation.component.dialog.model.SingleChoiceSelectionDialogItem

class PreviewSingleChoiceItem(
    val index: Int
) : SingleChoiceSelectionDialogItem {

    @Composable
    override fun text(): String {
        return "Item $index"
    }
}
