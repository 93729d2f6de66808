package com.gardenex.audiobooks.player.presentation.component.button

import android.view.View
import com.gardenex.kit.media.presentation.audiobook.compose.player.action.AudiobookPlayerScreenAction

/**
 * Function object that turns a view handed over by a player screen component into a screen action
 * sent to [onAction]. The cast button set-up is the only action that carries a view, so every
 * [kind] sends [AudiobookPlayerScreenAction.SetUpCastButton].
 */
class ScreenActionLambda(
    private val kind: Int,
    private val onAction: (AudiobookPlayerScreenAction) -> Unit,
) : (View) -> Unit {

    override fun invoke(view: View) {
        onAction(AudiobookPlayerScreenAction.SetUpCastButton(view))
    }
}
