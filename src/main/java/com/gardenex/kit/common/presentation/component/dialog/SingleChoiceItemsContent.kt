/*
 * Turns a list of single-choice items into a LazyListScope builder: invoking it adds one lazy row
 * per item, each drawn by the supplied composable.
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable

import com.gardenex.kit.common.presentation.component.dialog.model.SingleChoiceSelectionDialogItem

internal class SingleChoiceItemsContent(
    private val items: List<SingleChoiceSelectionDialogItem>,
    private val itemContent: @Composable (SingleChoiceSelectionDialogItem) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // An empty list adds no rows.
        scope.items(items) { item ->
            itemContent(item)
        }
    }
}
