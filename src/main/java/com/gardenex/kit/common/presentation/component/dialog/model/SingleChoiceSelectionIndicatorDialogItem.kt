package com.gardenex.kit.common.presentation.component.dialog.model

/**
 * Item of a single choice selection dialog that shows a check mark when it is the selected one.
 */
interface SingleChoiceSelectionIndicatorDialogItem : SingleChoiceSelectionDialogItem {

    /**
     * Whether the item is the selected one.
     */
    fun isSelected(): Boolean
}
