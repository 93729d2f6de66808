/*
 * Zero-argument click handler that hands one stored item to a stored callback.
 */
package com.gardenex.kit.common.presentation.component.dialog

import com.gardenex.kit.common.presentation.component.dialog.model.SingleChoiceSelectionDialogItem
import com.gardenex.kit.common.presentation.component.dialog.model.SingleChoiceSelectionIndicatorDialogItem

class SingleChoiceItemClickAction(
    val onItemClick: (SingleChoiceSelectionDialogItem) -> Unit,
    val item: SingleChoiceSelectionDialogItem,
    val branch: Int,
) : () -> Unit {
    /**
     * Any branch other than 0 casts item to SingleChoiceSelectionIndicatorDialogItem first, which
     * throws unless item is that subtype.
     */
    override fun invoke() = when (branch) {
        0 -> onItemClick(item)
        else -> onItemClick(item as SingleChoiceSelectionIndicatorDialogItem)
    }
}
