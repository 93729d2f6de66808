package com.gardenex.kit.common.presentation.component.progress

import androidx.annotation.FloatRange
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

/**
 * Animated determinate circular progress indicator. The progress is animated between values
 * when progress value changes.
 *
 * @param progress The value of the progress indicator as a percentage. A value of 1 represents
 * completion.
 * @param modifier Modifier to be applied to the progress indicator.
 * @param color Color of the progress indicator.
 * @param trackColor Color of circle in background behind animated arc.
 * @param strokeCap Stroke cap applied to progress indicator arc and track.
 * @param strokeWidth Stroke width for progress indicator arc and track.
 * @param animationDuration The length of the progress change animation in milliseconds.
 */
@Composable
public fun AnimatedDeterminateCircularProgressIndicator(
    @FloatRange(from = 0.0, to = 1.0) progress: Float,
    modifier: Modifier = Modifier,
    color: Color = ExtendedMaterialTheme.colors.primary,
    trackColor: Color = Color.Transparent,
    strokeCap: StrokeCap = StrokeCap.Butt,
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
    animationDuration: Int = 300,
) {
    var actualProgress by remember { mutableFloatStateOf(0f) }

    // On first composition this starts at the given progress without animating. Each later change
    // tweens from the current value, e.g. 0.2 to 0.7 over the default 300 ms with
    // FastOutSlowInEasing. Values are not clamped to 0..1 here.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(durationMillis = animationDuration, easing = FastOutSlowInEasing),
        label = "DeterminateCircularIndicatorProgressAnimation"
    )

    // The arc follows the animated value, not the raw progress, so it lags a new target until the
    // tween ends. trackColor becomes the background circle, which is invisible with the
    // transparent default.
    CircularProgressIndicator(
        progress = animatedProgress,
        modifier = modifier,
        color = color,
        strokeWidth = strokeWidth,
        backgroundColor = trackColor,
        strokeCap = strokeCap
    )

    LaunchedEffect(progress) {
        actualProgress = progress
    }
}
