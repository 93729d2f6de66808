/*
 * Captures every argument of SingleChoiceItem, including three Dp values, so the item can be
 * composed again by calling this object with a Composer.
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.gardenex.kit.common.presentation.component.dialog.model.SingleChoiceSelectionDialogItem

/**
 * Restart callback that re-runs a single-choice item composable with the captured arguments.
 */
class SingleChoiceSelectionDialogLambda(
    val item: SingleChoiceSelectionDialogItem,
    val onItemClick: (SingleChoiceSelectionDialogItem) -> Unit,
    val modifier: Modifier,
    val firstDp: Dp,
    val secondDp: Dp,
    val thirdDp: Dp,
    val changed: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The Int argument is unused; changed is passed with bit 0 set (4 becomes 5) through
     * updateChangedFlags, and defaults is passed unchanged.
     */
    override operator fun invoke(composer: Composer, ignored: Int) {
        SingleChoiceItem(
            item,
            onItemClick,
            modifier,
            firstDp,
            secondDp,
            thirdDp,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}
