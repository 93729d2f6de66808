/*
 * Shows a single-choice dialog for picking the audiobook playback speed, titled by the
 * playback_speed string resource. The state's items go straight into SingleChoiceSelectionDialog,
 * which renders each one through SingleChoiceIndicatorItem. A click hands that item back to
 * onItemSelected, and cancelling calls onCancel. No selection is held here, so a change to which
 * item is marked must come back in a new state.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.kit.common.presentation.component.dialog.SingleChoiceIndicatorItem
import com.gardenex.kit.common.presentation.component.dialog.SingleChoiceSelectionDialog
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state.AudiobookPlayerPlaybackSpeedDialogUiState
import cz.vodafone.galerie.R

/**
 * The caller's modifier comes first, then the height is capped between 0 and 240 dp so a long
 * speed list stays bounded.
 */
@Composable
fun AudiobookPlayerPlaybackSpeedDialog(
    state: AudiobookPlayerPlaybackSpeedDialogUiState,
    onItemSelected: (AudiobookPlayerPlaybackSpeedDialogUiState.Item) -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) = SingleChoiceSelectionDialog(
    desc = StringDesc.fromResource(R.string.playback_speed),
    items = state.items,
    onCancel = onCancel,
    modifier = modifier.heightIn(0.dp, 240.dp),
) { indicatorItem ->
    SingleChoiceIndicatorItem(
        item = indicatorItem,
        onItemClick = onItemSelected,
    )
}

@Preview
@Composable
private fun AudiobookPlayerPlaybackSpeedDialogPreview() {
    // Previews every entry of AudiobookPlayerPlaybackSpeed with none selected, drawn on the theme
    // background.
    AudiobookPlayerPlaybackSpeedDialog(
        state = AudiobookPlayerPlaybackSpeedDialogUiState(
            AudiobookPlayerPlaybackSpeed.entries.map { AudiobookPlayerPlaybackSpeedDialogUiState.Item(it, false) },
        ),
        onItemSelected = {},
        onCancel = {},
        modifier = Modifier.background(ExtendedMaterialTheme.colors.background),
    )
}
