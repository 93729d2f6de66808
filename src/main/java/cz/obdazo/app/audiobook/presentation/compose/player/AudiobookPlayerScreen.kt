/*
 * Draws the audiobook player for the current window and shows at most one settings dialog over it.
 * AudiobookPlayerScreen sorts the window into a small or large, portrait or landscape type using
 * the orientation and the window size in dp. It then passes the same state, action callback and
 * media controller provider to PortraitLayout or LandscapeLayout; large windows reuse the portrait
 * layout, centred at 70% width. User input leaves as AudiobookPlayerScreenAction values through
 * onAction, except the playback controls, which get the media controller provider directly.
 */
package cz.obdazo.app.audiobook.presentation.compose.player

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.window.layout.WindowMetricsCalculator
import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.audiobooks.player.presentation.component.control.AudiobookPlayerControls
import com.gardenex.kit.common.extension.findActivity
import com.gardenex.kit.common.presentation.component.ColumnSpacer
import com.gardenex.kit.common.presentation.configuration.model.WindowSizeClass
import com.gardenex.kit.media.presentation.audiobook.compose.player.action.AudiobookPlayerScreenAction
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.info.AudiobookPlayerMediaInfo
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.AudiobookPlayerPlaybackSpeedDialog
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.sleepTimerDialog
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.volume.AudiobookPlayerVolumeSlider
import cz.obdazo.app.audiobook.presentation.compose.player.component.AdditionalButtonsRow
import cz.obdazo.app.audiobook.presentation.compose.player.component.CoverImagesBox
import cz.obdazo.app.audiobook.presentation.compose.player.state.AudiobookPlayerScreenUiState

/**
 * Picks the layout and the dialog again on each recomposition from the given state; the screen
 * keeps no state of its own beyond remembered metrics and callbacks.
 */
@Composable
fun AudiobookPlayerScreen(
    state: AudiobookPlayerScreenUiState,
    onAction: (AudiobookPlayerScreenAction) -> Unit,
    mediaControllerProvider: AudiobookPlayerMediaControllerProvider,
    modifier: Modifier = Modifier
) {
    val configuration = LocalConfiguration.current
    // In inspection mode no activity metrics are read, so orientation alone picks the Small
    // portrait or Small landscape type and previews never show a large layout.
    val windowSizeClass = if (LocalInspectionMode.current) {
        WindowSizeClass(
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                WindowSizeClass.WindowType.Landscape.Small
            } else {
                WindowSizeClass.WindowType.Portrait.Small
            }
        )
    } else {
        // When the context has no activity, the screen falls back to Small portrait, built without
        // width or height.
        val activity = LocalContext.current.findActivity()
        if (activity == null) {
            WindowSizeClass(WindowSizeClass.WindowType.Portrait.Small)
        } else {
            // Keyed on configuration, so the metrics are computed again only when the
            // configuration changes, not on every recomposition.
            val windowMetrics = remember(configuration) {
                WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity)
            }
            // Converts the pixel bounds to dp with the current density; for example, 1080 px wide
            // at density 3 gives 360 dp, which is Small in portrait.
            val windowDpSize = with(LocalDensity.current) {
                windowMetrics.bounds.toComposeRect().size.toDpSize()
            }
            // The shorter side of the window decides between the small and the large layout
            val windowType = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // require throws IllegalArgumentException for a negative size; because the test
                // below is a strict less-than, a height of exactly 720 dp counts as Large.
                require(windowDpSize.height >= 0.dp) { "Dp value cannot be negative" }
                if (windowDpSize.height < 720.dp) {
                    WindowSizeClass.WindowType.Landscape.Small
                } else {
                    WindowSizeClass.WindowType.Landscape.Large
                }
            } else {
                require(windowDpSize.width >= 0.dp) { "Dp value cannot be negative" }
                if (windowDpSize.width < 720.dp) {
                    WindowSizeClass.WindowType.Portrait.Small
                } else {
                    WindowSizeClass.WindowType.Portrait.Large
                }
            }
            // Only this branch stores the measured dp width and height in the WindowSizeClass.
            WindowSizeClass(windowType, windowDpSize.width, windowDpSize.height)
        }
    }

    // Both Large types share the centred portrait layout; only the Small types get their own
    // padding.
    when (windowSizeClass.windowType) {
        is WindowSizeClass.WindowType.Portrait.Small -> {
            PortraitLayout(
                state = state,
                onAction = onAction,
                mediaControllerProvider = mediaControllerProvider,
                modifier = modifier.fillMaxSize().padding(horizontal = 12.dp),
            )
        }
        is WindowSizeClass.WindowType.Landscape.Small -> {
            LandscapeLayout(
                state = state,
                onAction = onAction,
                mediaControllerProvider = mediaControllerProvider,
                modifier = modifier.fillMaxSize().padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
            )
        }
        is WindowSizeClass.WindowType.Portrait.Large,
        is WindowSizeClass.WindowType.Landscape.Large -> {
            Box(
                modifier = modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The column takes 70% of the box width, so a 1000 dp window gives a 700 dp column
                // at full height.
                val widthFraction = 0.7f
                // The caller's modifier is applied to the Box, so the inner column starts from a
                // fresh Modifier.
                PortraitLayout(
                    state = state,
                    onAction = onAction,
                    mediaControllerProvider = mediaControllerProvider,
                    modifier = Modifier.fillMaxWidth(widthFraction).fillMaxHeight(),
                )
            }
        }
    }

    val sleepTimerDialogState = state.sleepTimerDialogState
    val playbackSpeedDialogState = state.playbackSpeedDialogState
    // The first non-null state wins: when both dialog states are set, only the sleep timer dialog
    // shows until its state is cleared.
    when {
        sleepTimerDialogState != null -> {
            // The selection and cancel callbacks are remembered with onAction as the key, so they
            // keep the same instance until onAction changes; each dialog builds its
            // ScreenActionCallback with its own first argument.
            sleepTimerDialog(
                state = sleepTimerDialogState,
                onItemSelected = remember(onAction) {
                    { item -> onAction(AudiobookPlayerScreenAction.SleepTimerItemSelected(item)) }
                },
                onCancel = remember(onAction) { ScreenActionCallback(0, onAction) }
            )
        }
        playbackSpeedDialogState != null -> {
            AudiobookPlayerPlaybackSpeedDialog(
                state = playbackSpeedDialogState,
                onItemSelected = remember(onAction) {
                    { item -> onAction(AudiobookPlayerScreenAction.PlaybackSpeedItemSelected(item)) }
                },
                onCancel = remember(onAction) { ScreenActionCallback(1, onAction) }
            )
        }
    }
}

@Composable
fun PortraitLayout(
    state: AudiobookPlayerScreenUiState,
    onAction: (AudiobookPlayerScreenAction) -> Unit,
    mediaControllerProvider: AudiobookPlayerMediaControllerProvider,
    modifier: Modifier = Modifier,
) {
    // The cover box has weight 1f, so it gets whatever height is left after the other children are
    // measured; on short screens the cover shrinks first.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CoverImagesBox(
            modifier = Modifier.fillMaxWidth().weight(1f).padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 24.dp),
            state = state.coverImagesState
        )
        AudiobookPlayerMediaInfo(
            state = state.mediaInfoState,
            modifier = Modifier.padding(horizontal = 16.dp),
            4.dp,
        )
        // The controls get the provider instead of state, so playback commands do not go through
        // onAction.
        AudiobookPlayerControls(
            mediaControllerProvider = mediaControllerProvider,
            modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp),
        )
        // Each volume change becomes a VolumeChange action; the lambda is remembered with onAction
        // as the key, as it is for the dialogs.
        AudiobookPlayerVolumeSlider(
            state = state.volumeSliderState,
            onVolumeChange = remember(onAction) {
                { volume -> onAction(AudiobookPlayerScreenAction.VolumeChange(volume)) }
            },
            modifier = Modifier.padding(horizontal = 12.dp),
        )
        // Gets the whole screen state and onAction, so it can read any part of the state and send
        // any action.
        AdditionalButtonsRow(
            state = state,
            onAction = onAction,
            modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
        )
    }
}

/**
 * Puts the cover on the left at full height; the column beside it has weight 1f, so it fills the
 * remaining width.
 */
@Composable
fun LandscapeLayout(
    state: AudiobookPlayerScreenUiState,
    onAction: (AudiobookPlayerScreenAction) -> Unit,
    mediaControllerProvider: AudiobookPlayerMediaControllerProvider,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        CoverImagesBox(
            modifier = Modifier.fillMaxHeight().padding(8.dp),
            state = state.coverImagesState
        )
        Column(
            modifier = Modifier.weight(1f).padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            AudiobookPlayerMediaInfo(
                state = state.mediaInfoState,
                modifier = Modifier.padding(horizontal = 16.dp),
                4.dp,
            )
            // Unlike the portrait layout, the controls have no bottom padding here, and a
            // ColumnSpacer follows them before the volume slider.
            AudiobookPlayerControls(
                mediaControllerProvider = mediaControllerProvider,
                modifier = Modifier.fillMaxWidth(),
            )
            ColumnSpacer()
            AudiobookPlayerVolumeSlider(
                state = state.volumeSliderState,
                onVolumeChange = remember(onAction) {
                    { volume -> onAction(AudiobookPlayerScreenAction.VolumeChange(volume)) }
                },
                modifier = Modifier.padding(horizontal = 12.dp),
            )
            // Only horizontal padding is set here; the space at the bottom comes from the 8 dp
            // bottom padding that AudiobookPlayerScreen gives this layout.
            AdditionalButtonsRow(
                state = state,
                onAction = onAction,
                modifier = Modifier.padding(horizontal = 12.dp)
            )
        }
    }
}
