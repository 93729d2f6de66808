/*
 * Holds up to three arguments of one of three player or dialog composables so the call can be
 * repeated with a Composer, with branch choosing which one. The primary constructor takes third
 * before first and second, and the extra constructor fixes branch 2 for the button row.
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.audiobooks.player.presentation.view.control.listener.AudiobookControlButtonOnClickListener
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.media.presentation.audiobook.compose.player.AudiobookCollapsedPlayerScreenContainer
import com.gardenex.kit.media.presentation.audiobook.viewmodel.player.AudiobookCollapsedPlayerScreenViewModel
import cz.obdazo.app.audiobook.presentation.compose.player.component.AdditionalButtonsRow
import cz.obdazo.app.audiobook.presentation.compose.player.state.AudiobookPlayerScreenUiState

/**
 * Restart callback for the progress dialog and player composables; [branch] selects which one is re-run.
 */
class PlayerDialogLambda(
    val third: Any?,
    val first: Any?,
    val second: Any?,
    val changed: Int,
    val defaults: Int,
    val branch: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Maps modifier to third, state to first and onButtonClick to second, and sets branch 2, which
     * invoke handles in its default case.
     */
    constructor(
        state: AudiobookPlayerScreenUiState?,
        onButtonClick: Function1<*, *>?,
        modifier: Modifier?,
        changed: Int,
        defaults: Int,
    ) : this(modifier, state, onButtonClick, changed, defaults, 2)

    /**
     * The Int argument is unused; changed gets bit 0 set, so 2 becomes 3, before it goes through
     * updateChangedFlags.
     */
    override operator fun invoke(composer: Composer, ignored: Int) {
        when (branch) {
            // Branch 0 uses third, a nullable Modifier, as the receiver, first as the StringDesc
            // message and second as a no-argument callback.
            0 -> (third as Modifier?).IndeterminateCircularProgressDialog(
                first as StringDesc,
                second as () -> Unit,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )

            // Branch 1 requires third to be the media controller provider, first the view model
            // and second the click listener.
            1 -> (third as AudiobookPlayerMediaControllerProvider).AudiobookCollapsedPlayerScreenContainer(
                first as AudiobookCollapsedPlayerScreenViewModel,
                second as AudiobookControlButtonOnClickListener,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )

            else -> (first as AudiobookPlayerScreenUiState).AdditionalButtonsRow(
                second as (Any?) -> Unit,
                third as Modifier?,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )
        }
    }
}
