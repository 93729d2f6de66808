package com.gardenex.kit.common.presentation.component.dialog.model

import androidx.compose.runtime.Composable

/**
 * Item of a single choice selection dialog.
 */
interface SingleChoiceSelectionDialogItem {

    /**
     * Returns text of the item.
     */
    @Composable
    fun text(): String
}
