/*
 * Keeps a BoxScope together with the thumb's arguments, so SliderThumb, which needs that scope as
 * its receiver, can be drawn by invoking this object even outside the box's content lambda.
 */
package com.gardenex.kit.common.presentation.component.slider

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.SliderColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SliderThumbLambda(
    private val scope: BoxScope,
    private val modifier: Modifier,
    private val value: Float,
    private val interactionSource: MutableInteractionSource,
    private val colors: SliderColors,
    private val enabled: Boolean,
    private val thumbSize: Float,
    private val thumbRadius: Float,
) {

    @Composable
    operator fun invoke() {
        // The stored scope supplies the receiver, and the other values pass through by name.
        scope.SliderThumb(
            modifier = modifier,
            value = value,
            interactionSource = interactionSource,
            colors = colors,
            enabled = enabled,
            thumbSize = thumbSize,
            thumbRadius = thumbRadius,
        )
    }
}
