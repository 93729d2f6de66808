/*
 * Stores up to four arguments of one of ten composables in untyped fields so that call can be
 * repeated with a new Composer. branch picks the composable from 0 to 8, and any other value falls
 * to DownloadAction. Each secondary constructor maps its named parameters onto first to fourth in
 * its own order, and invoke casts the fields back by position for the chosen branch. A constructor
 * and a branch must therefore match as traced below, since a field holding the wrong type makes
 * the cast in invoke throw.
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.AudiobookPlayerPlaybackSpeedDialog
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.AudiobookPlayerPlaybackSpeedIcon
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state.AudiobookPlayerPlaybackSpeedDialogUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state.AudiobookPlayerPlaybackSpeedIconUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.sleepTimerDialog
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.sleepTimerIcon
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerDialogUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerIconUiState
import com.gardenex.kit.media.presentation.audiobook.compose.track.AudiobookTrackListScreen
import com.gardenex.kit.media.presentation.audiobook.compose.track.component.item.AudiobookTrackListHeaderItem
import com.gardenex.kit.media.presentation.audiobook.compose.track.component.item.DownloadAction
import com.gardenex.kit.media.presentation.audiobook.compose.track.component.item.HeaderActionButton
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListScreenUiState

/**
 * Restart callback shared by several composables; [branch] selects which one is re-run
 * with the four captured arguments.
 */
class DialogComposableLambda private constructor(
    val branch: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val changed: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Fixed to branch 1: text, onConfirm, modifier and onDismissRequest land in first to fourth in
     * the order InfoAlertDialog reads them.
     */
    constructor(
        text: StringDesc?,
        onConfirm: (() -> Unit)?,
        modifier: Modifier?,
        onDismissRequest: (() -> Unit)?,
        changed: Int,
        defaults: Int,
    ) : this(1, text, onConfirm, modifier, onDismissRequest, changed, defaults)

    /**
     * Fixed to branch 7: header is first, onDownloadClick second, modifier third and onRemoveClick
     * fourth; branch 7 casts third to a non-null Modifier, so modifier must be set.
     */
    constructor(
        header: AudiobookTrackListItemUiState.DiscHeader?,
        modifier: Modifier?,
        onDownloadClick: (() -> Unit)?,
        onRemoveClick: (() -> Unit)?,
        changed: Int,
        defaults: Int,
    ) : this(7, header, onDownloadClick, modifier, onRemoveClick, changed, defaults)

    /**
     * For branch 6: modifier goes to first, state to second, modalDialog to third and onEvent to
     * fourth, so state becomes the receiver and modalDialog must be a one-argument function.
     */
    constructor(
        state: Any?,
        onEvent: Function<*>?,
        modifier: Any?,
        modalDialog: Any?,
        changed: Int,
        defaults: Int,
        branch: Int,
    ) : this(branch, modifier, state, modalDialog, onEvent, changed, defaults)

    /**
     * For branches 3 and 5: modifier is first, onIconClick second, icon third and state fourth;
     * branch 5 needs a non-null modifier, while branch 3 accepts null.
     */
    constructor(
        state: Any?,
        onIconClick: (() -> Unit)?,
        modifier: Modifier?,
        icon: ImageDesc?,
        changed: Int,
        defaults: Int,
        branch: Int,
    ) : this(branch, modifier, onIconClick, icon, state, changed, defaults)

    /**
     * Keeps first and second in place but swaps the last two, so the parameter named fourth is
     * stored in third and third in fourth; this is the layout that branches 0, 8 and the default
     * read.
     */
    constructor(
        first: Any?,
        second: (() -> Unit)?,
        fourth: Any?,
        third: Any?,
        changed: Int,
        defaults: Int,
        branch: Int,
    ) : this(branch, first, second, third, fourth, changed, defaults)

    /**
     * For branches 2 and 4: onItemSelected is first, onCancel second, modifier third and state
     * fourth; branch 4 casts modifier to non-null.
     */
    constructor(
        state: Any?,
        onItemSelected: Function1<*, *>?,
        onCancel: (() -> Unit)?,
        modifier: Modifier?,
        changed: Int,
        defaults: Int,
        branch: Int,
    ) : this(branch, onItemSelected, onCancel, modifier, state, changed, defaults)

    /**
     * The Int argument is ignored; the mask passed on is the captured changed with bit 0 set (8
     * becomes 9, 9 stays 9), run through updateChangedFlags.
     */
    override operator fun invoke(composer: Composer, ignored: Int) {
        when (branch) {
            // Branch 0 uses second as the receiver lambda and fourth as the other callback, with
            // first and third as the two StringDesc labels, all of them non-null.
            0 -> (second as () -> Unit).AlertDialogButtons(
                fourth as () -> Unit,
                first as StringDesc,
                third as StringDesc,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )

            1 -> InfoAlertDialog(
                first as StringDesc,
                second as () -> Unit,
                third as Modifier?,
                fourth as () -> Unit,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )

            // Branches 2 and 4 cast fourth to their dialog state and pass first as the
            // one-argument selection callback.
            2 -> (fourth as AudiobookPlayerPlaybackSpeedDialogUiState).AudiobookPlayerPlaybackSpeedDialog(
                first as (Any?) -> Unit,
                second as () -> Unit,
                third as Modifier?,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )

            3 -> (fourth as AudiobookPlayerPlaybackSpeedIconUiState).AudiobookPlayerPlaybackSpeedIcon(
                second as () -> Unit,
                first as Modifier?,
                third as ImageDesc,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )

            4 -> (fourth as AudiobookPlayerSleepTimerDialogUiState).sleepTimerDialog(
                first as (Any?) -> Unit,
                second as () -> Unit,
                third as Modifier,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )

            5 -> (fourth as AudiobookPlayerSleepTimerIconUiState).sleepTimerIcon(
                second as () -> Unit,
                first as Modifier,
                third as ImageDesc,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )

            // Branch 6 is the only branch that uses second as its receiver, which must be a
            // Success screen state.
            6 -> (second as AudiobookTrackListScreenUiState.Success).AudiobookTrackListScreen(
                fourth as (Any?) -> Unit,
                first as Modifier?,
                third as (Any?) -> Unit,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )

            7 -> (first as AudiobookTrackListItemUiState.DiscHeader).AudiobookTrackListHeaderItem(
                third as Modifier,
                second as () -> Unit,
                fourth as () -> Unit,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )

            // Branch 8 passes fourth as the Modifier and third as ButtonColors; the default branch
            // below treats first as a Track and the other three fields as callbacks.
            8 -> (first as StringDesc).HeaderActionButton(
                second as () -> Unit,
                fourth as Modifier,
                third as ButtonColors,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )

            else -> (first as AudiobookTrackListItemUiState.Track).DownloadAction(
                second as () -> Unit,
                fourth as () -> Unit,
                third as () -> Unit,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )
        }
    }
}
