/*
 * Stores the full argument list for the internal Slider composable, including the interaction
 * source and thumb spacing, and emits that Slider when invoked, so the call can be held as a value
 * and run later inside composition.
 */
package com.gardenex.kit.common.presentation.component.slider

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.SliderColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SliderLambda(
    private val enabled: Boolean,
    private val value: Float,
    private val tickFractions: List<Float>,
    private val colors: SliderColors,
    private val rangeStart: Float,
    private val interactionSource: MutableInteractionSource,
    private val modifier: Modifier,
    private val thumbRadius: Float,
    private val trackHeight: Float,
    private val thumbSpacing: Float,
) {
    @Composable
    operator fun invoke() {
        // Fields go by name, so their order here need not follow Slider's signature.
        Slider(
            enabled = enabled,
            value = value,
            tickFractions = tickFractions,
            colors = colors,
            rangeStart = rangeStart,
            interactionSource = interactionSource,
            modifier = modifier,
            thumbRadius = thumbRadius,
            trackHeight = trackHeight,
            thumbSpacing = thumbSpacing
        )
    }
}
