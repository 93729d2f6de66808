/*
 * Supplies an action callback that ignores every AudiobookPlayerScreenAction, for places that need
 * onAction but no reaction.
 */
package cz.obdazo.app.audiobook.presentation.compose.player.component

import com.gardenex.kit.media.presentation.audiobook.compose.player.action.AudiobookPlayerScreenAction

class EmptyActionListener : (AudiobookPlayerScreenAction) -> Unit {
    override fun invoke(action: AudiobookPlayerScreenAction) {
        // no op
    }
}
