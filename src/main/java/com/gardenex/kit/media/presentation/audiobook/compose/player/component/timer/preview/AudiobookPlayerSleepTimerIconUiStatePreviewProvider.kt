/*
 * Supplies sample sleep timer icon states to Compose previews: one disabled state and three
 * enabled ones, each pairing a time text with a unit.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerIconUiState
import cz.vodafone.galerie.R

/**
 * The preview tooling renders one preview per value of this sequence.
 */
class AudiobookPlayerSleepTimerIconUiStatePreviewProvider : PreviewParameterProvider<AudiobookPlayerSleepTimerIconUiState> {

    /**
     * Samples cover one-digit and two-digit minute values and a seconds unit given as plain text,
     * not a resource.
     */
    override val values: Sequence<AudiobookPlayerSleepTimerIconUiState> = sequenceOf(
        AudiobookPlayerSleepTimerIconUiState.Disabled,
        AudiobookPlayerSleepTimerIconUiState.Enabled(
            time = StringDesc.fromText(text = "5"),
            unit = StringDesc.fromResource(resId = R.string.unit_minutes),
        ),
        AudiobookPlayerSleepTimerIconUiState.Enabled(
            time = StringDesc.fromText(text = "99"),
            unit = StringDesc.fromResource(resId = R.string.unit_minutes),
        ),
        AudiobookPlayerSleepTimerIconUiState.Enabled(
            time = StringDesc.fromText(text = "15"),
            unit = StringDesc.fromText(text = "sec"),
        ),
    )
}
