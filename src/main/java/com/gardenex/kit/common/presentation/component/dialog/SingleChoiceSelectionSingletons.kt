/*
 * Previews SingleChoiceSelectionDialog twice: once with its default item rendering and once with a
 * custom itemContent lambda that draws each item through SingleChoiceIndicatorItem.
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

private object SingleChoiceSelectionSingletons {

    /**
     * Item clicks are ignored; the parameter type ties this lambda to
     * PreviewSingleChoiceIndicatorItem lists.
     */
    val indicatorItemContent: @Composable (PreviewSingleChoiceIndicatorItem) -> Unit = { item ->
        SingleChoiceIndicatorItem(
            item = item,
            onItemClick = { }
        )
    }

    @Preview
    @Composable
    private fun previewSingleChoiceSelection() {
        val title = StringDesc.fromText("Select item")
        // Ten items, labelled Item 1 through Item 10.
        val items = (1..10).map { PreviewSingleChoiceItem(index = it) }
        SingleChoiceSelectionDialog(
            desc = title,
            items = items,
            onCancel = { }
        )
    }

    @Preview
    @Composable
    private fun previewSingleChoiceIndicatorSelection() {
        val title = StringDesc.fromText("Select item")
        // Stepping 30 over 1..300 gives indices 1, 31, 61 up to 271, which is ten items.
        val items = (1..300 step 30).map { PreviewSingleChoiceIndicatorItem(index = it) }
        SingleChoiceSelectionDialog(
            desc = title,
            items = items,
            onCancel = { },
            itemContent = indicatorItemContent
        )
    }
}
