/*
 * Captures every argument SliderImpl needs as constructor fields and replays them when the
 * instance is invoked as a composable, so the call can be stored and passed around as an object.
 */
package com.gardenex.kit.common.presentation.component.slider

import androidx.compose.material.SliderColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SliderImplLambda(
    private val modifier: Modifier,
    private val colors: SliderColors,
    private val enabled: Boolean,
    private val value: Float,
    private val valueRangeStart: Float,
    private val tickFractions: List<Float>,
    private val trackHeight: Float,
    private val thumbRadius: Float,
) {

    @Composable
    operator fun invoke() {
        // Arguments are forwarded by name and unchanged.
        SliderImpl(
            modifier = modifier,
            colors = colors,
            enabled = enabled,
            value = value,
            valueRangeStart = valueRangeStart,
            tickFractions = tickFractions,
            trackHeight = trackHeight,
            thumbRadius = thumbRadius,
        )
    }
}
