/*
 * Renders AudiobookPlayerScreen inside KitPreview with a filled-in AudiobookPlayerScreenUiState,
 * so the media info, cover images, volume slider, sleep timer icon and playback speed icon get
 * explicit values instead of their defaults. Actions go to an empty onAction and are discarded,
 * the media controller provider is created from the current composition's Context, and the screen
 * is drawn over the theme background colour.
 */
package cz.obdazo.app.audiobook.presentation.compose.player

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext

import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover.state.AudiobookPlayerCoverImagesUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.info.state.AudiobookPlayerMediaInfoUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state.AudiobookPlayerPlaybackSpeedIconUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerIconUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.volume.state.AudiobookPlayerVolumeSliderUiState

import cz.obdazo.app.audiobook.presentation.compose.player.state.AudiobookPlayerScreenUiState
import cz.vodafone.galerie.R

/**
 * The sleep timer icon uses its Enabled variant with the text 5 paired with the minutes unit
 * resource, the speed icon is given SPEED_1_7, and the volume slider state receives the positional
 * values 12 and 18.
 */
@Composable
private fun AudiobookPlayerScreenPreview2() {
    KitPreview {
        // The cover and original cover both point at the same placeholder drawable, and the title
        // and subtitle are literal texts, so only the minutes unit label is read from app string
        // resources.
        AudiobookPlayerScreen(
            state = AudiobookPlayerScreenUiState(
                mediaInfoState = AudiobookPlayerMediaInfoUiState(
                    title = StringDesc.fromText("Tryptich"),
                    subtitle = StringDesc.fromText("Kapitola 1"),
                ),
                coverImagesState = AudiobookPlayerCoverImagesUiState(
                    coverUri = ImageDesc(R.drawable.ic_image_placeholder),
                    originalCoverUri = ImageDesc(R.drawable.ic_image_placeholder),
                ),
                volumeSliderState = AudiobookPlayerVolumeSliderUiState(12, 18),
                sleepTimerIconState = AudiobookPlayerSleepTimerIconUiState.Enabled(
                    StringDesc.fromText("5"),
                    StringDesc.fromResource(R.string.unit_minutes)
                ),
                playbackSpeedIconState = AudiobookPlayerPlaybackSpeedIconUiState(
                    AudiobookPlayerPlaybackSpeed.SPEED_1_7
                )
            ) ,
            onAction = {},
            mediaControllerProvider = AudiobookPlayerMediaControllerProvider(LocalContext.current),
            modifier = Modifier.background(ExtendedMaterialTheme.colors.background, RectangleShape),
        )
    }
}
