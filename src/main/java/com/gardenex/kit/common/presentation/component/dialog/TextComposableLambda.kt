/*
 * Repeats a title composable call with a stored text and an optional modifier; branch 0 picks the
 * alert dialog title, and any other value picks the disc title.
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.media.presentation.audiobook.compose.track.component.AudiobookDiscTitleText

/**
 * Restart callback that re-runs a text composable with the captured text and modifier.
 */
class TextComposableLambda(
    val text: StringDesc,
    val modifier: Modifier?,
    val changed: Int,
    val defaults: Int,
    val branch: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, ignored: Int) {
        when (branch) {
            // Only this branch passes text on, as the receiver; the other branch calls
            // AudiobookDiscTitleText with just the modifier and flags, and both set bit 0 of
            // changed.
            0 -> text.AlertDialogTitle(modifier, composer, updateChangedFlags(changed or 1), defaults)
            else -> com.gardenex.kit.media.presentation.audiobook.compose.track.component.AudiobookDiscTitleText(modifier, composer, updateChangedFlags(changed or 1), defaults)
        }
    }
}
