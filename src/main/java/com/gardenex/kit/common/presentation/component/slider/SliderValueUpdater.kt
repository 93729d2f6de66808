/*
 * Syncs the stored offset to the offset of value when they differ by more than a thousandth of the
 * value range, and only while the stored offset lies inside the track range.
 */
package com.gardenex.kit.common.presentation.component.slider

import androidx.compose.runtime.MutableState
import kotlin.math.abs
import kotlin.ranges.ClosedFloatingPointRange

internal class SliderValueUpdater(
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val scaleToOffset: (Float) -> Float,
    private val value: Float,
    private val valueState: MutableState<Float>,
    private val trackRange: ClosedFloatingPointRange<Float>,
) : () -> Unit {

    override operator fun invoke() {
        val rawOffsetStart = valueRange.start
        val rawOffsetEnd = valueRange.endInclusive
        // E.g. a range of 0 to 100 gives a threshold of 0.1.
        val threshold = (rawOffsetEnd - rawOffsetStart) / (1000)
        val newOffset = scaleToOffset(value)
        if (abs(newOffset - valueState.value) > threshold &&
            trackRange.contains(valueState.value)
        ) {
            valueState.value = newOffset
        }
    }
}
