package com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerEvent
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerDialogUiState
import cz.vodafone.galerie.R
import kotlin.time.Duration.Companion.minutes

/**
 * Sleep timer dialog content listing every selectable sleep timer option.
 */
internal val sleepTimerDialogLambda: @Composable () -> Unit = {
    sleepTimerDialog(
        modifier = Modifier.background(color = ExtendedMaterialTheme.colors.background, shape = RectangleShape),
        state = AudiobookPlayerSleepTimerDialogUiState(
            items = listOf(
                AudiobookPlayerSleepTimerDialogUiState.Item(event = AudiobookPlayerSleepTimerEvent.Disabled),
                AudiobookPlayerSleepTimerDialogUiState.Item(event = AudiobookPlayerSleepTimerEvent.Time(title = StringDesc.fromResource(resId = R.string.time_5_minutes), time = 5.minutes)),
                AudiobookPlayerSleepTimerDialogUiState.Item(event = AudiobookPlayerSleepTimerEvent.Time(title = StringDesc.fromResource(resId = R.string.time_10_minutes), time = 10.minutes)),
                AudiobookPlayerSleepTimerDialogUiState.Item(event = AudiobookPlayerSleepTimerEvent.Time(title = StringDesc.fromResource(resId = R.string.time_15_minutes), time = 15.minutes)),
                AudiobookPlayerSleepTimerDialogUiState.Item(event = AudiobookPlayerSleepTimerEvent.Time(title = StringDesc.fromResource(resId = R.string.time_30_minutes), time = 30.minutes)),
                AudiobookPlayerSleepTimerDialogUiState.Item(event = AudiobookPlayerSleepTimerEvent.Time(title = StringDesc.fromResource(resId = R.string.time_45_minutes), time = 45.minutes)),
                AudiobookPlayerSleepTimerDialogUiState.Item(event = AudiobookPlayerSleepTimerEvent.Time(title = StringDesc.fromResource(resId = R.string.time_1_hour), time = 60.minutes)),
                AudiobookPlayerSleepTimerDialogUiState.Item(event = AudiobookPlayerSleepTimerEvent.WaitForTrackEnd),
                AudiobookPlayerSleepTimerDialogUiState.Item(event = AudiobookPlayerSleepTimerEvent.WaitForNextTrackEnd),
            ),
        ),
        onItemSelected = IgnoringItemCallback(), // item selection is ignored
        onCancel = {},
    )
}
