/*
 * Wraps an integer kind and an action handler as a () -> Unit, so one instance can serve wherever
 * a no-argument callback is expected.
 */
package cz.obdazo.app.audiobook.presentation.compose.player

import com.gardenex.kit.media.presentation.audiobook.compose.player.action.AudiobookPlayerScreenAction

// Sends the screen action chosen by kind to onAction.
class ScreenActionCallback(private val kind: Int, private val onAction: (AudiobookPlayerScreenAction) -> Unit) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> onAction(AudiobookPlayerScreenAction.SleepTimerDialogCancel)
            1 -> onAction(AudiobookPlayerScreenAction.PlaybackSpeedDialogCancel)
            // Every kind outside 0 to 2, such as 3 or -1, falls through to SleepTimerIconClick.
            2 -> onAction(AudiobookPlayerScreenAction.PlaybackSpeedIconClick)
            else -> onAction(AudiobookPlayerScreenAction.SleepTimerIconClick)
        }
    }
}
