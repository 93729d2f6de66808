/*
 * Holds the inputs of SliderValueEffect and runs that effect when invoked as a composable.
 */
package com.gardenex.kit.common.presentation.component.slider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlin.ranges.ClosedFloatingPointRange

internal class SliderRecomposeLambda(
    private val scaleToOffset: (Float) -> Float,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val trackRange: ClosedFloatingPointRange<Float>,
    private val valueState: MutableState<Float>,
    private val value: Float,
) {

    @Composable
    operator fun invoke() {
        // Arguments are positional, so reordering the fields or the effect's parameters would
        // silently swap the two ranges.
        SliderValueEffect(
            scaleToOffset,
            valueRange,
            trackRange,
            valueState,
            value,
        )
    }
}
