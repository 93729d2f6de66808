/*
 * Draws a horizontal volume control: a dimmed mute icon, an integer volume slider that takes the
 * remaining width, and a dimmed volume-up icon. The slider keeps its own float thumb position and
 * the last integer volume it saw. It follows volume changes pushed in through the state, and it
 * reports a user drag to the caller only when the rounded volume changes.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.volume

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.slider.Slider
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.volume.state.AudiobookPlayerVolumeSliderUiState

import cz.vodafone.galerie.R

import kotlin.math.abs
import kotlin.math.roundToInt

@Composable
fun AudiobookPlayerVolumeSlider(
    state: AudiobookPlayerVolumeSliderUiState,
    onVolumeChange: (volume: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            modifier = Modifier.size(20.dp),
            painter = ImageDesc.fromResource(R.drawable.ic_volume_mute_white_24dp).painter(),
            contentDescription = null,
            tint = ExtendedMaterialTheme.colors.icon.copy(alpha = 0.25f),
        )
        // Weight 1 lets the slider stretch between the two fixed 20 dp icons.
        AudiobookPlayerVolumeLevelSlider(
            state = state,
            onVolumeChange = onVolumeChange,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 10.dp),
        )
        Icon(
            modifier = Modifier.size(20.dp),
            painter = ImageDesc.fromResource(R.drawable.ic_volume_up_white_24dp).painter(),
            contentDescription = null,
            tint = ExtendedMaterialTheme.colors.icon.copy(alpha = 0.25f),
        )
    }
}

@Composable
fun AudiobookPlayerVolumeLevelSlider(
    state: AudiobookPlayerVolumeSliderUiState,
    onVolumeChange: (volume: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Holds the last integer volume, either received from the state or sent to the caller; the
    // outside-change check and the drag handler both read and update it.
    var prevStateValue by remember { mutableIntStateOf(state.volume) }
    // Float thumb position, which can sit between whole volumes while the user drags.
    var sliderValue by remember { mutableFloatStateOf(state.volume.toFloat()) }

    // Moves the slider when the volume is changed from outside.
    if (state.volume != prevStateValue) {
        sliderValue = state.volume.toFloat()
        prevStateValue = state.volume
    }

    // Transparent tick colours hide the step marks while keeping the steps themselves.
    val sliderColors = SliderDefaults.colors(
        inactiveTrackColor = ExtendedMaterialTheme.colors.sliderTrack.copy(alpha = 0.25f),
        activeTickColor = Color.Transparent,
        inactiveTickColor = Color.Transparent,
    )

    // For maxVolume 10 this gives 9, one fewer than the number of whole units in 0..10; abs makes
    // maxVolume 0 give 1 instead of -1.
    val steps = abs(state.maxVolume - 1)

    // The lambda is remembered per onVolumeChange, so it is rebuilt only when the callback
    // instance changes.
    Slider(
        value = sliderValue,
        onValueChange = remember(onVolumeChange) {
            { value: Float ->
                sliderValue = value
                // Dragging from 6.8 to 7.3 rounds to 7 both times, so onVolumeChange fires only
                // once for that stretch.
                val volume = value.roundToInt()
                if (volume != prevStateValue) {
                    // Updated before the callback so that when the same volume comes back through
                    // state, it is not treated as an outside change and does not snap the thumb.
                    prevStateValue = volume
                    onVolumeChange(volume)
                }
            }
        },
        modifier = modifier,
        trackHeight = 2.dp,
        thumbRadius = 6.dp,
        touchAreaSize = 16.dp,
        valueRange = 0f..state.maxVolume.toFloat(),
        steps = steps,
        colors = sliderColors,
    )
}

/**
 * Renders the control at volume 7 of 10 on the theme background, with a no-op callback.
 */
@Preview
@Composable
private fun AudiobookPlayerVolumeSliderPreview() {
    AudiobookPlayerVolumeSlider(
        state = AudiobookPlayerVolumeSliderUiState(
            volume = 7,
            maxVolume = 10,
        ),
        onVolumeChange = { },
        modifier = Modifier.background(ExtendedMaterialTheme.colors.background, RectangleShape),
    )
}
