/*
 * Shows the sleep timer choices in the shared single-choice dialog, titled with the sleep timer
 * string resource and capped in height. Item clicks and cancellation are handed straight to the
 * caller's callbacks.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer

import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.gardenex.kit.common.presentation.component.dialog.SingleChoiceSelectionDialog
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerDialogUiState

import cz.vodafone.galerie.R

/**
 * The local modifier shadows the parameter, so the height cap is added on top of whatever modifier
 * the caller passed.
 */
@Composable
fun sleepTimerDialog(
	state: AudiobookPlayerSleepTimerDialogUiState,
	onItemSelected: (AudiobookPlayerSleepTimerDialogUiState.Item) -> Unit,
	onCancel: () -> Unit,
	modifier: Modifier = Modifier
) {
	// Size constraints of the dialog (0 dp to 380 dp)
	val modifier = modifier.heightIn(0.dp, 380.dp)

	SingleChoiceSelectionDialog(
		desc = StringDesc.fromResource(R.string.sleep_timer),
		items = state.items,
		onCancel = onCancel,
		modifier = modifier,
		onItemClick = onItemSelected
	)
}
