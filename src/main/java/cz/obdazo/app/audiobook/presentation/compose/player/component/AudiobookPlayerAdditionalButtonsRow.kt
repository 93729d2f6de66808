/*
 * Lays out three player controls (playback speed, cast and sleep timer) spread evenly across the
 * full width and centred vertically. The speed and timer icons read their state from
 * AudiobookPlayerScreenUiState. All three report clicks through the single onAction callback,
 * which each control receives wrapped together with its own fixed integer.
 */
package cz.obdazo.app.audiobook.presentation.compose.player.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.gardenex.audiobooks.player.presentation.component.button.AudiobookPlayerCastButton
import com.gardenex.audiobooks.player.presentation.component.button.ScreenActionLambda
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.media.presentation.audiobook.compose.player.action.AudiobookPlayerScreenAction
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.AudiobookPlayerPlaybackSpeedIcon
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.sleepTimerIcon

import cz.obdazo.app.audiobook.presentation.compose.player.ScreenActionCallback
import cz.obdazo.app.audiobook.presentation.compose.player.state.AudiobookPlayerScreenUiState
import cz.vodafone.galerie.R

@Composable
fun AdditionalButtonsRow(
    state: AudiobookPlayerScreenUiState,
    onAction: (AudiobookPlayerScreenAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, then fillMaxWidth(1.0f) stretches the row to all the
    // available width, which SpaceEvenly needs in order to spread the controls.
    Row(
        modifier = modifier
            .fillMaxWidth(1.0f),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // remember keyed on onAction keeps one wrapper instance across recompositions and builds a
        // new one only when a different onAction is passed, so the icon is not handed a fresh
        // callback each time.
        AudiobookPlayerPlaybackSpeedIcon(
            state = state.playbackSpeedIconState,
            onClick = remember(onAction) { ScreenActionCallback(2, onAction) },
        )

        // The cast button takes a ScreenActionLambda rather than a ScreenActionCallback and reads
        // nothing from the screen state.
        AudiobookPlayerCastButton(
            setUpCastButton = remember(onAction) { ScreenActionLambda(5, onAction) },
        )

        // The sleep timer icon gets an explicit drawable from this app's own resources.
        sleepTimerIcon(
            state = state.sleepTimerIconState,
            onClick = remember(onAction) { ScreenActionCallback(3, onAction) },
            iconDesc = ImageDesc(R.drawable.ic_sleep_timer_white_24dp)
        )
    }
}
