/*
 * Supplies checkbox colors in which the box and the border stay transparent and only the checkmark
 * changes, between transparent and white. Each method returns a State from animateColorAsState, so
 * it has to be called during composition, and the checkbox reads the animated value frame by
 * frame. The tween length depends only on the current state: 400 ms when it is Off and 200 ms
 * otherwise.
 */
package com.gardenex.kit.common.presentation.component.checkbox.color

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

/**
 * Animated [CheckboxColors] with a transparent box and border.
 */
@Stable
internal class DefaultCheckboxColors : CheckboxColors {

    /**
     * The target is Transparent for every enabled and state value, so the box fill never becomes
     * visible.
     */
    @Composable
    override fun boxColor(enabled: Boolean, state: ToggleableState): State<Color> =
        animateColorAsState(
            targetValue = Color.Transparent,
            animationSpec = tween(if (state == ToggleableState.Off) 400 else 200),
            label = "boxColorAnimation"
        )

    /**
     * Transparent when Off, white when On or Indeterminate. Changing to Off takes 400 ms and any
     * other change takes 200 ms.
     */
    @Composable
    override fun checkmarkColor(state: ToggleableState): State<Color> =
        animateColorAsState(
            targetValue = if (state == ToggleableState.Off) Color.Transparent else Color.White,
            animationSpec = tween(if (state == ToggleableState.Off) 400 else 200),
            label = "checkmarkColorAnimation"
        )

    /**
     * As with boxColor, the border stays Transparent whatever enabled or state is.
     */
    @Composable
    override fun borderColor(enabled: Boolean, state: ToggleableState): State<Color> =
        animateColorAsState(
            targetValue = Color.Transparent,
            animationSpec = tween(if (state == ToggleableState.Off) 400 else 200),
            label = "borderColorAnimation"
        )

    companion object
}
