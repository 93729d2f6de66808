package com.gardenex.kit.media.presentation.audiobook.viewmodel.player

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether the audiobook player bottom sheet is expanded. There is one player sheet in the app, so
 * the state is shared: the container fragment reports the sheet's moves here and applies
 * [expandedFlow] to the sheet, while the collapsed player asks for expansion through
 * [setExpanded].
 */
object AudiobookPlayerSheetState {

    private val expanded = MutableStateFlow(false)

    /**
     * Expansion the sheet should show: true for expanded, false for collapsed.
     */
    val expandedFlow: StateFlow<Boolean> = expanded.asStateFlow()

    /**
     * Records that the sheet is, or should be, [expanded].
     */
    fun setExpanded(expanded: Boolean) {
        this.expanded.value = expanded
    }

    /**
     * A drag of the collapsed player pages ended. The pages are only shown on a collapsed sheet, so
     * the sheet stays collapsed.
     */
    fun onPageDragEnded() {
        expanded.value = false
    }
}
